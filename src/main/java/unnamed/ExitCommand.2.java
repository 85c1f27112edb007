package unnamed;

import com.synevio.msviewer.MSViewerMIDlet;

import multime.MultiME;

/**
 * execute hands the viewer's mainScreen to MSViewerMIDlet.showScreen and does nothing more.
 */
public final class ExitCommand extends ActionCommand {
	public ExitCommand(DocumentViewer viewer, String label, int priority) {
		super(label, priority);
		this.viewer = viewer;
	}

	private final DocumentViewer viewer;

	public final void execute() {
		MSViewerMIDlet.showScreen(viewer.mainScreen);
	}

	static {
		MultiME.classLoaded("gl");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("gl");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
