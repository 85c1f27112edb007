/*
 * Confirmation dialog that DocumentViewer.confirmOpenUrl shows before opening the link in the
 * viewer's url field; on confirmation the URL is handed to the platform.
 */
package unnamed;

import com.synevio.msviewer.MSViewerMIDlet;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class OpenUrlAlert extends DialogAlert {
	public OpenUrlAlert(DocumentViewer viewer, Displayable nextDisplayable, String title, String message, Image image,
			AlertType type) {
		super(nextDisplayable, title, message, image, type);
		this.viewer = viewer;
	}

	private final DocumentViewer viewer;

	/**
	 * Both the request and the screen switch use mainScreen rather than the viewer field itself;
	 * if platformRequest throws, an error alert naming the failed call is shown and given the main
	 * screen.
	 */
	public final void onConfirm() {
		try {
			MSViewerMIDlet.getInstance().platformRequest(viewer.mainScreen.url);
			MSViewerMIDlet.getDisplay().setCurrent(viewer.mainScreen);
		} catch (Exception e) {
			MSViewerMIDlet.showAlert("error.label", "platformRequest(" + viewer.mainScreen.url + ")", e, AlertType.ERROR, 2000,
					viewer.mainScreen);
		}
	}
	
	static {
		MultiME.classLoaded("ne");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ne");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
