/*
 * Stand-in for the VM-sharing tool's runtime (multime.MultiME). With one MIDlet in the VM there
 * is nothing to share: output goes to System.out, images load from the resources, no command is
 * global and every key goes to the canvas itself.
 */
package multime;

import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import multime.misc.PublicKeys;

public final class MultiME {

	public static PrintStream out = System.out;

	private MultiME() {
	}

	public static void classLoaded(String name) {
	}

	public static Image createImage(String path, String owner) throws IOException {
		return Image.createImage(path);
	}

	public static boolean previewCommandAction(Displayable current, Command command, Displayable displayable) {
		return false;
	}

	public static void globalKeyPressed(Canvas canvas, int keyCode) {
		((PublicKeys) canvas).__keyPressed(keyCode);
	}

	public static void globalKeyRepeated(Canvas canvas, int keyCode) {
		((PublicKeys) canvas).__keyRepeated(keyCode);
	}

	public static void globalKeyReleased(Canvas canvas, int keyCode) {
		((PublicKeys) canvas).__keyReleased(keyCode);
	}
}
