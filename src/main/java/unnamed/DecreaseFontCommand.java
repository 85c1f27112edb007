/*
 * Menu command that makes the text one step smaller; decreaseFont refuses below step -2 with a
 * warning alert, otherwise decrements fontStep, calls onFontChanged and repaints.
 */
package unnamed;

import multime.MultiME;

public final class DecreaseFontCommand extends ActionCommand {
	public DecreaseFontCommand(DocumentViewer viewer, String label, int priority) {
		super(label, priority);
		this.viewer = viewer;
	}

	private final DocumentViewer viewer;

	public final void execute() {
		viewer.decreaseFont();
	}
	static {
		MultiME.classLoaded("rs");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("rs");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
