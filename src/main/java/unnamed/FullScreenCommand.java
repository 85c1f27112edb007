/*
 * Menu command that flips the viewer between normal and full-screen mode through toggleFullScreen,
 * which updates the Canvas mode, calls onFullScreenChanged and repaints, as the '*' key does in
 * __keyPressed.
 */
package unnamed;

import multime.MultiME;

public final class FullScreenCommand extends ActionCommand {
	public FullScreenCommand(DocumentViewer viewer, String label,
			int priority) {
		super(label, priority);
		this.viewer = viewer;
	}

	private final DocumentViewer viewer;

	public final void execute() {
		viewer.toggleFullScreen();
	}
	static {
		MultiME.classLoaded("rm");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("rm");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
