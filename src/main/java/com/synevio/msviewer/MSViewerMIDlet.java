package com.synevio.msviewer;

import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import multime.FakeDisplay;
import multime.FakeMIDlet;
import multime.MultiME;

import unnamed.AboutScreen;
import unnamed.AppEnvironment;
import unnamed.AppInitializer;
import unnamed.ScheduledTask;
import unnamed.ConfigStore;
import unnamed.DocumentFormatException;
import unnamed.DocumentSource;
import unnamed.DocumentTask;
import unnamed.DocumentViewer;
import unnamed.DocumentInfoScreen;
import unnamed.ErrorInfo;
import unnamed.FileOpenDialog;
import unnamed.LocaleManager;
import unnamed.LogLevel;
import unnamed.Logger;
import unnamed.ResourceBundle;
import unnamed.ResourceManager;
import unnamed.SplashScreen;

/**
 * DocumentViewer MIDlet
 * 
 * App-level entry point.
 * Handles app lifecycle, global state, app modes and other 
 * high-level functionality
 *
 */
public class MSViewerMIDlet extends FakeMIDlet {

	private static String[] splashPaths;

	public static int modeOne;

	public static int modeTwo;

	/** Singleton */
	private static MSViewerMIDlet instance;

	/** Display. Singleton */
	private static FakeDisplay display;

	/** Main application screen */
	private FileOpenDialog mainScreen = null;

	private static String resourceBundleName;

	/** Settings store */
	public ConfigStore settings;

	public DocumentInfoScreen documentInfoScreen = null;

	public AboutScreen aboutScreen = null;

	public ResourceManager resources = null;

	/** Initially platform is not defined */
	public static int platform;

	/** Timer. Singleton */
	public Timer timer;

	/** Language install flag */
	public static boolean languageInitPending;

	public static Logger logger;

	public static Displayable exitCanvas;

	public boolean firstStart = true;

	public final class OpenDocumentTask extends DocumentTask implements
			ScheduledTask {

		private final MSViewerMIDlet owner;

		static {
			MultiME.classLoaded("ux");
		}

		public OpenDocumentTask() {
			this.owner = MSViewerMIDlet.this;
		}

		public final void load() {

			// Marked unfinished before loading; onDone finishes the task and then notifies the
			// owner.
			super.setFinished(false);
			this.owner.doOpenDocument(this);
		}

		public final boolean isReady() {
			return true;
		}

		public final void onDone() {
			super.finish();
			this.owner.onTaskDone(this);
		}

		public static void staticClinitSuperClone() {
			MultiME.classLoaded("ux");
		}

		public static void staticSuperCleaningRoutine() {
		}
	}

	public String documentPath;

	public OpenDocumentTask openTask = new OpenDocumentTask();

	public DocumentViewer viewer = null;

	/** Constructor */
	public MSViewerMIDlet() {

		// AppInitializer.init runs last, after instance, display and timer exist.
		instance = this;

		display = FakeDisplay.getDisplay(this);

		// create timer
		timer = new Timer();

		AppInitializer.init(this);

	}

	/**
	 * Gets singleton instance of MIDlet
	 * 
	 * @return singleton instance of MIDlet
	 */
	public static final MSViewerMIDlet getInstance() {
		return (instance);
	}

	/**
	 * Gets the display
	 * 
	 * @return display
	 */
	public static final FakeDisplay getDisplay() {
		// Recreated lazily because the cleaning routine sets display to null.
		if (display == null) {
			display = FakeDisplay.getDisplay(instance);
		}

		return (display);
	}

	/**
	 * Gets the application property or localized string
	 * 
	 * @param key
	 *            key of the property or string resource
	 * @param defaultValue
	 *            default value, if nothing is found
	 * @return application property or localized string
	 */

	public static final String getPropertyOrResource(String key,
			String defaultValue) {

		// A null key returns null at once; even the default value is not used.
		if (key == null) {
			return (null);
		}

		String result = null;

		// Lookup order is the settings store, then the application property, then system
		// properties, then the resource bundle; the first non-null value wins.
		if (instance != null) {
			// try to get from store first
			if (instance.settings != null) {
				result = instance.settings.getValue(key);

				if (result != null) {
					return (result);
				}
			}

			// try application property, dots replaced by dashes
			String alt = key.replace('.', '-');

			result = instance.getAppProperty(alt);
			if (result != null) {
				return (result);
			}
		}

		// now try system properties
		result = System.getProperty(key);
		if (result != null) {
			return (result);
		}

		// install the language given by the application property
		if (languageInitPending) {
			languageInitPending = false;
			String language = instance.getAppProperty("language");

			if (language != null && language.length() > 0) {
				MultiME.out.println("lang = " + language);
				LocaleManager.setDefault(new LocaleManager(language));
			}
		}

		// try resource bundle last
		return (ResourceBundle.getString(resourceBundleName, key,
				defaultValue));
	}

	/**
	 * Gets the application property or localized string
	 * 
	 * @param key
	 *            key of the property or string resource
	 * @return application property or localized string
	 */
	public static final String getProperty(String key) {
		return (getPropertyOrResource(key, null));
	}

	/**
	 * Gets property value as boolean
	 * 
	 * @param key
	 *            key of the property
	 * @return value as boolean
	 */
	public static final boolean getBooleanProperty(String key) {

		String value = getProperty(key);
		// "true" and "yes" match in any case, but "1" must match exactly; a missing or other value
		// gives false.
		if (value != null
				&& (value.toLowerCase().equals("true")
						|| value.toLowerCase().equals("yes") || value.equals("1"))) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
	 * Detect and set platform value
	 */
	public static final void detectPlatform() {
		// -1 means not yet detected; the first result is cached and later calls skip the probes.
		// After staticSuperCleaningRoutine the value is 0, so detection stays skipped until
		// staticClinitSuperClone sets it back to -1.
		if (platform == -1) {
			if (getProperty("com.siemens.osversion") != null) {
				platform = 1;
				MSViewerMIDlet.logInfo("platform = SIEMENS");

				return;
			}

			// A failed class lookup lands in the catch and sets platform 3.
			try {
				// try to discover Nokia
				Class c = Class.forName("com.nokia.mid.ui.DeviceControl");
				if (c != null) {
					platform = 2;
					MSViewerMIDlet.logInfo("platform = NOKIA");
				} else {
					platform = 3;
					MultiME.out.println("Platform is OTHER ");
					MSViewerMIDlet.logInfo("platform = OTHER");
				}
			} catch (Throwable ex) {
				platform = 3;
				MSViewerMIDlet.logInfo("platform = OTHER");
			}
		}
	}

	/**
	 * Simple test for Siemens phone
	 * 
	 * @return true for Siemens, false for other
	 */
	public static final boolean isSiemens() {
		detectPlatform();
		if (platform == 1) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
	 * Test if logging level allows log output
	 * 
	 * @param levelId
	 *            logging level
	 * @return if logging level allows log output
	 */

	public static final boolean isLogEnabled(LogLevel levelId) {
		return (logger != null ? logger.isEnabled(levelId) : false);
	}

	/**
	 * Log event on debug level
	 * 
	 * @param message
	 *            message to log
	 */
	public static final void logDebug(String message) {
		if (logger != null) {
			logger.debug(message);
		}
	}

	/**
	 * Log event on information level
	 * 
	 * @param message
	 *            message to log
	 */
	public static final void logInfo(String message) {
		if (logger != null) {
			logger.info(message);
		}
	}

	/**
	 * Log event on warning level
	 * 
	 * @param message
	 *            message to log
	 */
	public static final void logWarning(String message) {
		if (logger != null) {
			logger.warning(message);
		}
	}

	/**
	 * Log event on error level
	 * 
	 * @param message
	 *            message to log
	 * @param throwable
	 *            throwable to log
	 */
	public static final void logError(String message, Throwable throwable) {
		if (logger != null) {
			logger.error(message, throwable);
		}
	}

	/**
	 * Log event on message level
	 * 
	 * @param message
	 *            message to log
	 */
	public static final void logMessage(String message) {
		if (logger != null) {
			logger.message(message);
		}
	}

	/**
	 * Log exception on message level
	 * 
	 * @param message
	 *            message to log
	 * @param throwable
	 *            throwable to log
	 */
	public static final void logException(String message, Throwable throwable) {
		if (logger != null) {
			logger.exception(message, throwable);
		}
	}

	// ///////////////// MIDlet Handlers ///////////////
	public final void startApp() {

		// Settings loading and the splash happen only on the first start; a later startApp only
		// shows the main screen again.
		if (firstStart) {

			firstStart = false;

			// Restores the singleton and display if exitApplication or the cleaning routine
			// cleared them.
			if (instance == null) {
				instance = this;
				display = FakeDisplay.getDisplay(this);
			}

			if (settings == null) {
				settings = new ConfigStore();
				settings.load();
			}

			if (getBooleanProperty("displaySplash")) {

				SplashScreen splash = new SplashScreen(this, MSViewerMIDlet.splashPaths,
						2000, getMainScreen());
				splash.run();
			} else {
				showMainScreen();
			}

			return;
		} else {

			showMainScreen();
			return;
		}

	}

	public final void pauseApp() {
	}

	public final void destroyApp(boolean unconditional) {
		// The timer's thread ends with the application.
		timer.cancel();
		// Settings are saved before they are closed, and only if startApp created them.
		if (settings != null) {
			if (mainScreen != null) settings.setValue("lastDirectory", mainScreen.currentDirectory);
			settings.save();
			settings.close();
		}
	}

	public static final void showScreen(Displayable scr) {

		// Closing the wrapper exits the whole application, so any screen shown here ends the app
		// when it is closed.
		ExitConfirmation wrapper = new ExitConfirmation(scr);
		display.setCurrent(wrapper);

	}

	public static final void showFatalError() {

		// exitCanvas comes after the alert, and painting it exits, so a fatal error always ends
		// the application.
		FatalErrorAlert alert = new FatalErrorAlert(getProperty("fatalError.msg"),
				AlertType.ERROR);
		display.setCurrent(alert, exitCanvas);

	}

	public static final void exitApplication() {

		// destroyApp saves settings before notifyDestroyed. instance is cleared last, so
		// afterwards getMainScreen and getTimer return null.
		MSViewerMIDlet.logMessage("exitDocViewer()");
		instance.destroyApp(true);
		instance.notifyDestroyed();
		instance = null;
		System.gc();
	}

	public static final AppEnvironment getEnvironment() {
		return (AppEnvironment.getInstance());
	}

	/**
	 * Call back method from OpenDocumentTask after open task has been
	 * completed
	 * 
	 * @param task
	 *            task which ended.
	 */
	public final void onTaskDone(DocumentTask task) {
		// viewer is null if DocumentViewer.createViewer has never succeeded.
		if (viewer != null) {
			viewer.onExit();
		}
	}

	public final void doOpenDocument(DocumentTask task) {
		try {
			DocumentSource source = null;

			MultiME.out
					.println("Ulazak u doOpenDocument u MSViewerMIDlet klasi");

			// viewer is replaced before the source opens, so a failed open still leaves the new
			// viewer in the field.
			viewer = DocumentViewer.createViewer(this.documentPath);

			source = DocumentSource.open(this.documentPath);

			viewer.loadDocument(source, task);
		} catch (DocumentFormatException ex) {

			// A format error ends the app; any other exception shows an alert and returns to the
			// main screen.
			MSViewerMIDlet.showFatalError();
		} catch (Exception ex) {

			String errormsgid = null;

			if (ErrorInfo.lastError.equals("")) {
				errormsgid = "fileLoadError.msg";
			} else {
				errormsgid = "unknownFileFormat.msg";
			}
			// The timeout comes from "errormsg.timeout" and is 0 when that value is missing or not
			// numeric.
			showAlert(errormsgid, "doOpenDocument()", ex, AlertType.ERROR,
					MSViewerMIDlet.getIntProperty("errormsg.timeout"),
					this.mainScreen);
		}
	}

	public final void openDocument(String fileName) {
		try {
			MSViewerMIDlet.logInfo("open doc[" + fileName + "]");

			// The one openTask instance is reused for every open and reads this field when it
			// runs.
			this.documentPath = fileName;

			MultiME.out.println("openDocument " + fileName);

			getEnvironment().schedule(openTask);

		} catch (Exception ex) {

			showAlert("internal.error", "openDocument()" + ex, ex, AlertType.ERROR,
					2000, getMainScreen());
		}
	}

	public static final FileOpenDialog getMainScreen() {
		if (instance == null) {
			return (null);
		}

		// Fetched once and then cached; returns null when there is no instance.
		if (instance.mainScreen == null) {
			instance.mainScreen = FileOpenDialog.getInstance();
		}

		return (instance.mainScreen);
	}

	public final void showMainScreen() {

		display.setCurrent(getMainScreen());

	}

	public static final void storeIntSetting(String key, int value) {

		// The value is dropped when settings have not been loaded yet.
		if (instance.settings != null) {
			instance.settings.setValue(key, Integer.toString(value));
		}
	}

	public static final int getIntProperty(String key) {
		return (getIntPropertyOrDefault(key, 0));
	}

	public static final int getIntPropertyOrDefault(String key, int defValue) {
		// A missing or unparsable value gives the default. For example, " 15" with a leading space
		// fails to parse and returns defValue.
		try {
			String str = getProperty(key);

			if (str == null) {
				return (defValue);
			} else {
				return (Integer.parseInt(str));
			}
		} catch (Throwable ex) {
			return (defValue);
		}
	}

	/**
	 * Gets the image whose path is given by the property. Reports error if
	 * exception occurs.
	 * 
	 * @param propertyName
	 *            name of the resource to get
	 * @return image or null
	 */
	public static final Image getResourceImage(String propertyName) {
		String path = null;
		Image image = null;

		try {

			// Returns null both when the property is missing and when loading fails; failures are
			// only logged.
			path = getProperty(propertyName);
			if (path == null) {
				return (null);
			}

			image = MultiME.createImage(path, "com.synevio.msviewer.MSViewerMIDlet");

		}

		catch (Exception e) {
			logException("getResourceImage(" + propertyName + "=>" + path
					+ ")", e);
		}

		return (image);
	}

	public static final void refreshMainScreen() {
		instance.showMainScreen();
	}

	public static final DocumentInfoScreen getDocumentInfoScreen() {
		// Created on first use; this and the next two accessors require a live instance.
		if (instance.documentInfoScreen == null) {
			instance.documentInfoScreen = new DocumentInfoScreen();
		}
		return (instance.documentInfoScreen);
	}

	public static final AboutScreen getAboutScreen() {
		if (instance.aboutScreen == null) {
			instance.aboutScreen = new AboutScreen();
		}
		return (instance.aboutScreen);
	}

	public static final ResourceManager getResourceManager() {
		if (instance.resources == null) {
			instance.resources = new ResourceManager();
		}
		return (instance.resources);
	}

	public static final Timer getTimer() {
		if (instance == null) {
			return (null);
		}

		return (instance.timer);
	}

	/**
	 * Show alert with message taken from resource according to key given
	 * 
	 * @param msgKey
	 *            key in the resource to get alert message
	 * @param title
	 *            text logged together with the exception
	 * @param ex
	 *            exception, if specified
	 * @param type
	 *            alert type
	 * @param timeout
	 *            timeout to show
	 * @param next
	 *            screen to show after alert timeout
	 */

	public static final void showAlert(String msgKey, String title,
			Throwable ex, AlertType type, int timeout, Displayable next) {
		if (isLogEnabled(LogLevel.MESSAGE)) {
			if (ex != null) {
				logMessage(title + ex);
			} else {
				logMessage(title);
			}
		}

		String errmsg = getProperty(msgKey);
		// A missing or empty message falls back to showing the key itself.
		if (errmsg == null || errmsg.length() == 0) {
			errmsg = msgKey; // use key as a string
		}

		Alert al = new Alert("", errmsg, null, type);

		al.setTimeout(timeout);

		getDisplay().setCurrent(al, next);
	}

	public static final boolean isAllowed(String what) {
		return (true);

	}

	/** Sets the static state to its initial values */
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("com.synevio.msviewer.MSViewerMIDlet");
		splashPaths = (new String[]{"/splash.siemens.240x320.png", "/splash.synevio.240x320.png", "/splash.docviewer.240x320.png"});
		modeOne = 1;
		modeTwo = 2;
		resourceBundleName = "com.synevio.msviewer.resources.MSViewer";
		platform = -1;
		languageInitPending = true;
		logger = null;
		exitCanvas = new ExitCanvas();
	}

	/** Clears the static state */
	public static void staticSuperCleaningRoutine() {
		// Resets fields to zero or null rather than to their initial values;
		// staticClinitSuperClone must run again before reuse.
		splashPaths = null;
		modeOne = 0;
		modeTwo = 0;
		instance = null;
		display = null;
		resourceBundleName = null;
		platform = 0;
		languageInitPending = false;
		logger = null;
		exitCanvas = null;
	}

	static {
		staticClinitSuperClone();
	}
}
