package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * The document info screen: each summary property the document holds, with its label. Back shows
 * backScreen.
 */
public final class DocumentInfoScreen extends Form implements CommandListener {

	public Displayable backScreen;

	public DocumentInfoScreen() {
		super(MSViewerMIDlet.getProperty("info.label"));
		addCommand(new Command(MSViewerMIDlet.getProperty("back.label"), Command.BACK, 1));
		setCommandListener(this);
	}

	/**
	 * Replaces the shown properties with those of document.
	 */
	public final void setDocument(DocumentReader document) {
		deleteAll();
		for (int i = 0; i < document.values.length; i++)
			if (document.values[i] != null)
				append(new StringItem(MSViewerMIDlet.getProperty(DocumentReader.KEYS[i]), document.values[i]));
	}

	public final void commandAction(Command c, Displayable d) {
		MSViewerMIDlet.getDisplay().setCurrent(backScreen);
	}
}
