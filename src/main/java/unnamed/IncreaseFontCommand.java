/*
 * Menu command that enlarges the text one step; increaseFont stops at fontStep 2 with a warning
 * alert, so steps stay within -2 to 2, the range scaleFont maps.
 */
package unnamed;

import multime.MultiME;

public final class IncreaseFontCommand extends ActionCommand {
	public IncreaseFontCommand(DocumentViewer viewer, String label, int priority) {
		super(label, priority);
		this.viewer = viewer;
	}

	private final DocumentViewer viewer;

	public final void execute() {
		viewer.increaseFont();
	}
	
	static {
		MultiME.classLoaded("ih");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ih");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
