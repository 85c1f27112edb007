/*
 * Shows splash images one at a time, each centred on a white full-screen canvas, then makes the
 * given next screen current. The constructor loads the images in advance. Each call to run shows
 * the next queued image and schedules another run on the shared timer after millis.
 */
package unnamed;

import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import multime.MultiME;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * Shows each splash image that loads for the given time, then the next screen.
 */
public final class SplashScreen extends Canvas {

	private final Vector images = new Vector();

	private final int millis;

	private final Displayable next;

	private Image image;

	public SplashScreen(MIDlet midlet, String[] paths, int millis, Displayable next) {
		this.millis = millis;
		this.next = next;
		for (int i = 0; i < paths.length; i++) {
			try {
				// A path that fails to load is logged and skipped, so the queue can be shorter
				// than paths or empty.
				images.addElement(MultiME.createImage(paths[i], midlet.getClass().getName()));
			} catch (Exception e) {
				MSViewerMIDlet.logException("SplashScreen(" + paths[i] + ")", e);
			}
		}
		setFullScreenMode(true);
	}

	/**
	 * Shows the next image, or the next screen when all have been shown.
	 */
	public final void run() {
		// When the queue is empty, including when no image loaded, next is shown at once and no
		// further run is scheduled.
		if (images.isEmpty()) {
			MSViewerMIDlet.getDisplay().setCurrent(next);
			return;
		}
		image = (Image) images.elementAt(0);
		// Removing the shown image shortens the queue, which is what ends the chain.
		images.removeElementAt(0);
		MSViewerMIDlet.getDisplay().setCurrent(this);
		repaint();
		MSViewerMIDlet.getTimer().schedule(new TimerTask() {
			public void run() {
				SplashScreen.this.run();
			}
		}, millis);
	}

	protected final void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (image != null) {
			g.drawImage(image, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}
}
