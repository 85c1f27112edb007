package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * A text screen from the bundle whose Back command shows returnScreen: by default the about
 * screen with the program's title and version.
 */
public final class AboutScreen extends Form implements CommandListener {

	public Displayable returnScreen;

	public AboutScreen() {
		this("about.label", "about.text");
	}

	AboutScreen(String titleKey, String textKey) {
		super(MSViewerMIDlet.getProperty(titleKey));
		append(MSViewerMIDlet.getProperty(textKey));
		addCommand(new Command(MSViewerMIDlet.getProperty("back.label"), Command.BACK, 1));
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		MSViewerMIDlet.getDisplay().setCurrent(returnScreen);
	}
}
