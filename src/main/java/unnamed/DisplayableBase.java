package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * Asks whether the user is sure: yes runs onClose, no shows the screen again.
 */
public abstract class DisplayableBase extends DialogAlert {

	public DisplayableBase(Displayable screen) {
		super(screen, MSViewerMIDlet.getProperty("application.title"), MSViewerMIDlet.getProperty("areYouSure.label"),
				null, AlertType.CONFIRMATION);
	}

	public abstract void onClose();

	public final void onConfirm() {
		onClose();
	}
}
