/*
 * Alert screen that exits the application when closed; showFatalError builds it with the
 * fatalError.msg text and the error type, with the exit canvas as the next screen.
 */
package com.synevio.msviewer;

import javax.microedition.lcdui.AlertType;

import multime.MultiME;

import unnamed.AlertScreen;

public final class FatalErrorAlert extends AlertScreen {

	public FatalErrorAlert(String message, AlertType type) {
		super(message, type);
	}

	public final void onClose() { 
		MSViewerMIDlet.exitApplication();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("kg");
	}

	public static void staticSuperCleaningRoutine() {
	}

	static {
		staticClinitSuperClone();
	}
}
