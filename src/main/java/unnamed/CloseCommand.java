/*
 * Menu command that closes the document through DocumentViewer.closeDocument, which stops auto
 * scrolling, refreshes the application's main screen and requests garbage collection.
 */
package unnamed;

import multime.MultiME;

public final class CloseCommand extends ActionCommand {
	
	public CloseCommand(DocumentViewer viewer, String label, int priority) {
		super(label, priority);
		this.viewer = viewer;
	}

	private final DocumentViewer viewer;

	public final void execute() {
		viewer.closeDocument();
	}
	static {
		MultiME.classLoaded("re");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("re");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
