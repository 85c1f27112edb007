package unnamed;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * Builds and shows the help screen, whose Back command shows the screen AppInitializer.prepareHelp
 * was given.
 */
public final class HelpThread extends Thread {

	public final void run() {
		AboutScreen help = new AboutScreen("help.label", "help.text");
		help.returnScreen = AppInitializer.helpReturnScreen;
		MSViewerMIDlet.getDisplay().setCurrent(help);
	}
}
