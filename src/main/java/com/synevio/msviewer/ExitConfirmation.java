/*
 * Wraps a displayable in DisplayableBase so that closing it exits the application; showScreen
 * wraps each screen it shows this way.
 */
package com.synevio.msviewer;

import javax.microedition.lcdui.Displayable;

import multime.MultiME;

import unnamed.DisplayableBase;

public final class ExitConfirmation extends DisplayableBase {

	public ExitConfirmation(Displayable displayable) {
		super(displayable);
	}

	public final void onClose() {
		MSViewerMIDlet.exitApplication();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("gp");
	}

	public static void staticSuperCleaningRoutine() {
	}

	static {
		staticClinitSuperClone();
	}
}
