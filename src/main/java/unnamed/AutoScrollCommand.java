/*
 * Menu command that toggles the viewer's timer-driven auto scrolling: it calls stopAutoScroll when
 * the autoScrolling flag is set, otherwise startAutoScroll at the current scrollInterval.
 */
package unnamed;

import multime.MultiME;

public final class AutoScrollCommand extends ActionCommand {
	
	public AutoScrollCommand(DocumentViewer viewer, String label, int priority) {
		super(label, priority);
		this.viewer = viewer;
	}

	private final DocumentViewer viewer;

	public final void execute() {
		if (viewer.autoScrolling) {
			viewer.stopAutoScroll();
		} else {
			viewer.startAutoScroll();
		}
	}
	static {
		MultiME.classLoaded("ib");
	}

	/**
	 * Repeats the static initializer's registration call.
	 */
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ib");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
