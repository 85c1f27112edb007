/*
 * Shows an error alert titled by the bundle's error.label text, with no image, and hands its
 * dismissal to onClose.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * An error alert that runs onClose when it is dismissed.
 */
public abstract class AlertScreen extends Alert implements CommandListener {

	public AlertScreen(String message, AlertType type) {
		super(MSViewerMIDlet.getProperty("error.label"), message, null, type);
		// With a listener set, every command, the default dismiss too, calls onClose.
		setCommandListener(this);
	}

	public abstract void onClose();

	public final void commandAction(Command c, Displayable d) {
		onClose();
	}
}
