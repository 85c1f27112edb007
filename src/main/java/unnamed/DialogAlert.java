/*
 * Shows a modal yes/no alert: yes calls the subclass's onConfirm, while no or any other command
 * shows next.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * An alert that asks yes or no: yes runs onConfirm, no shows the next screen.
 */
public abstract class DialogAlert extends Alert implements CommandListener {

	private final Displayable next;

	/**
	 * Held in a field so commandAction can tell yes by identity; every other command counts as no.
	 */
	private final Command yesCommand = new Command(MSViewerMIDlet.getProperty("yes.label"), Command.OK, 1);

	public DialogAlert(Displayable next, String title, String message, Image image, AlertType type) {
		super(title, message, image, type);
		this.next = next;
		// FOREVER keeps the alert up until the user picks a command.
		setTimeout(FOREVER);
		addCommand(yesCommand);
		addCommand(new Command(MSViewerMIDlet.getProperty("no.label"), Command.CANCEL, 2));
		setCommandListener(this);
	}

	public abstract void onConfirm();

	public final void commandAction(Command c, Displayable d) {
		if (c == yesCommand) {
			onConfirm();
		} else {
			MSViewerMIDlet.getDisplay().setCurrent(next);
		}
	}
}
