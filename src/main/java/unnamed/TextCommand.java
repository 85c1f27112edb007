package unnamed;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * An entry of the viewer's options list: its text is the bundle's value for its key.
 */
public abstract class TextCommand {

	public final String text;

	public TextCommand(String labelKey) {
		text = MSViewerMIDlet.getProperty(labelKey);
	}

	public abstract void execute();
}
