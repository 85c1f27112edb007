package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * PLACEHOLDER: to be written.
 */
public final class WordViewer extends DocumentViewer {

	public final void setupCommands() {
	}

	public final void loadDocument(DocumentSource source, DocumentTask monitor) throws Exception {
	}

	public final void onAction(int action) {
	}

	public final void onScrollTick() {
	}

	public final void onFullScreenChanged(boolean enabled) {
	}

	public final void updateView() {
	}

	public final void onExit() {
	}

	protected final void paint(Graphics g) {
	}
}
