/*
 * Text-command form of the font increase that DocumentViewer.addScrollCommands adds to the
 * CommandSet under the key "increaseFontSize.label"; execute forwards to increaseFont.
 */
package unnamed;

import multime.MultiME;

public final class IncreaseFontTextCommand extends TextCommand {
	public IncreaseFontTextCommand(DocumentViewer viewer, String label) {
		super(label);
		this.viewer = viewer;
	}

	private final DocumentViewer viewer;

	public final void execute() {
		viewer.increaseFont();
	}
	
	static {
		MultiME.classLoaded("nx");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("nx");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
