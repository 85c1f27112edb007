/*
 * Stand-in for the VM-sharing tool's display (multime.FakeDisplay): hands every call on to the
 * MIDlet's own Display.
 */
package multime;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class FakeDisplay {

	private final Display display;

	private FakeDisplay(Display display) {
		this.display = display;
	}

	public static FakeDisplay getDisplay(MIDlet midlet) {
		return new FakeDisplay(Display.getDisplay(midlet));
	}

	public void setCurrent(Displayable next) {
		display.setCurrent(next);
	}

	public void setCurrent(Alert alert, Displayable next) {
		display.setCurrent(alert, next);
	}
}
