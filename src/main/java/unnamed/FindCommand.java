/*
 * Menu command that opens the viewer's options screen: showOptions creates the OptionsScreen once,
 * points it at this viewer, refreshes its command list and displays it.
 */
package unnamed;

import multime.MultiME;

public final class FindCommand extends ActionCommand {
	
	public FindCommand(DocumentViewer viewer, String label, int priority) {
		super(label, priority);
		this.viewer = viewer;
	}

	private final DocumentViewer viewer;

	public final void execute() {
		viewer.showOptions();
	}
	static {
		MultiME.classLoaded("cw");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("cw");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
