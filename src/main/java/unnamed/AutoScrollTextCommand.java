/*
 * Text command that brings the viewer's mainScreen to the front and then starts auto scrolling;
 * DocumentViewer.addScrollCommands adds it to the viewer's CommandSet.
 */
package unnamed;

import com.synevio.msviewer.MSViewerMIDlet;

import multime.MultiME;

public final class AutoScrollTextCommand extends TextCommand {
	public AutoScrollTextCommand(DocumentViewer viewer, String label) {
		super(label);
		this.viewer = viewer;
	}

	private final DocumentViewer viewer;

	public final void execute() {
		// mainScreen is the viewer itself, set in addScrollCommands.
		MSViewerMIDlet.getDisplay().setCurrent(viewer.mainScreen);
		viewer.startAutoScroll();
	}

	static {
		MultiME.classLoaded("us");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("us");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
