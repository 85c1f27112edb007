package unnamed;

import javax.microedition.lcdui.Displayable;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * Start-up work of the MIDlet: the logger, and the screen the help returns to.
 */
public final class AppInitializer {

	/** The screen that the help screen's Back command shows. */
	static Displayable helpReturnScreen;

	private AppInitializer() {
	}

	/**
	 * Creates the logger when the property log.level names a level; otherwise nothing is logged.
	 */
	public static final void init(MSViewerMIDlet midlet) {
		LogLevel level = LogLevel.forName(MSViewerMIDlet.getProperty("log.level"));
		if (level != null) {
			MSViewerMIDlet.logger = new Logger(level);
		}
	}

	/**
	 * Makes the help screen return to the dialog.
	 */
	public static final void prepareHelp(Displayable dialog) {
		helpReturnScreen = dialog;
	}
}
