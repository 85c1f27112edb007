/*
 * Plays an alert type's sound on the running MIDlet's display, without showing any alert screen.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * Plays an alert type's sound.
 */
public final class AlertNotifier {

	private AlertNotifier() {
	}

	public static final void signal(AlertType type) {
		type.playSound(Display.getDisplay(MSViewerMIDlet.getInstance()));
	}
}
