/*
 * Text-command form of the font decrease, added to the viewer's CommandSet by addScrollCommands
 * with the key "decreaseFontSize.label" as its label; execute calls decreaseFont.
 */
package unnamed;

import multime.MultiME;

public final class DecreaseFontTextCommand extends TextCommand {
	public DecreaseFontTextCommand(DocumentViewer viewer, String label) {
		super(label);
		this.viewer = viewer;
	}

	private final DocumentViewer viewer;

	public final void execute() {
		viewer.decreaseFont();
	}
	
	static {
		MultiME.classLoaded("ju");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ju");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
