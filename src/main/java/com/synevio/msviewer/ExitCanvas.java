/*
 * Ends the application as soon as it is painted, which is why showFatalError passes it to
 * setCurrent as the screen after its alert. Loading the class registers it with MultiME.
 */
package com.synevio.msviewer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;
import multime.misc.PublicKeys;

public final class ExitCanvas extends Canvas 
	implements PublicKeys {

	public final void paint(Graphics g) {
		MSViewerMIDlet.exitApplication();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("uh");
	}

	public ExitCanvas() {
	}

	/**
	 * Key presses, repeats and releases are forwarded to MultiME's global handlers; the __ methods
	 * are left empty.
	 */
	public void keyPressed(int key) {
		MultiME.globalKeyPressed(this, key);
	}
	
	public void __keyPressed(int key) {
	}

	public void keyRepeated(int key) {
		MultiME.globalKeyRepeated(this, key);
	}
	
	public void __keyRepeated(int key) {
	}

	public void keyReleased(int key) {
		MultiME.globalKeyReleased(this, key);
	}

	public void __keyReleased(int key) {
	}
	
	public static void staticSuperCleaningRoutine() {
	}
	
	static {
		staticClinitSuperClone();
	}
}
