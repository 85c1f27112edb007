package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;
import multime.misc.PublicKeys;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * A Canvas on which a Document will be painted
 * 
 */
abstract public class DocumentViewer extends Canvas implements CommandListener,
		DocumentView, Sink, PublicKeys {

	static {
		MultiME.classLoaded("oz");
	}

	/**
	 * Create a new DocumentViewer for a given file type
	 * 
	 * @param filename
	 * @return the shared viewer for the file type
	 * @throws java.lang.Exception
	 *             if the file type is not supported
	 */
	public static final DocumentViewer createViewer(String filename)
			throws Exception {
		// One shared viewer per file type, created on first request. The suffix test ignores
		// case, so ".DOC" opens like ".doc".
		if (filename.toLowerCase().endsWith(".doc")) {
			if (docViewer == null)
				docViewer = new WordViewer();
			return docViewer;
		}
		if (filename.toLowerCase().endsWith(".xls")) {
			if (sheetViewer == null)
				sheetViewer = new SheetViewer();
			return sheetViewer;
		}
		throw new Exception(unknownFormatMsg);
	}

	/**
	 * Relative font step, kept in -2..2 by increaseFont and decreaseFont; 0 uses the font as
	 * given.
	 */
	public int fontStep = 0;

	/**
	 * Shared by all viewers and filled by the first constructor that finds it null.
	 */
	public static Font defaultFont = null;

	public String url;

	/**
	 * Index 0 is the horizontal bar and index 1 the vertical one; gripLengths uses the same
	 * indices.
	 */
	public Rect[] scrollbars;

	public int[] gripLengths;

	public static String sendConfirmLabel = MSViewerMIDlet.getProperty("sendConfirm.label");

	public static String sendConfirmTitle = MSViewerMIDlet.getProperty("sendConfirm.title");

	public static Image sendConfirmImage = MSViewerMIDlet.getResourceImage("sendConfirm.image");

	public static int backgroundColor = 0xffffff;

	public static int lineColor = 0;

	public static DocumentViewer docViewer = null;

	public static DocumentViewer sheetViewer = null;

	public static String unknownFormatMsg = MSViewerMIDlet.getProperty("unknownFileFormat.msg");

	public TimerTask autoScrollTask;

	/**
	 * Auto scroll period in milliseconds as passed to the Timer; decreaseScrollInterval only
	 * lowers it while it is above 250.
	 */
	public int scrollInterval;

	public boolean autoScrolling;

	/**
	 * Static, so only the first viewer reads the debug level and later viewers share it.
	 */
	public static boolean firstRun = true;

	public static boolean debugLogging = false;

	public boolean fullScreen = false;

	public CommandSet commandSet = null;

	public DocumentViewer mainScreen;

	public DocumentViewer() {
		if (firstRun) {
			firstRun = false;
			debugLogging = MSViewerMIDlet.isLogEnabled(LogLevel.DEBUG);
		}
		// Any failure below is printed and swallowed, so a viewer can exist half set up, for
		// example without its commands.
		try {
			setFullScreenMode(false);
			scrollbars = new Rect[2];
			scrollbars[0] = new Rect();
			scrollbars[1] = new Rect();
			gripLengths = new int[2];
			autoScrolling = false;
			scrollInterval = MSViewerMIDlet.getIntPropertyOrDefault(
					"autoscroll.interval", 500);
			// Stores the effective value back, including the 500 default when no property was set.
			MSViewerMIDlet.storeIntSetting("autoscroll.interval",
					scrollInterval);
			if (defaultFont == null) {
				defaultFont = Font.getDefaultFont();
			}
			scaleFont(defaultFont);
			// init calls the subclass setupCommands before the subclass constructor body and field
			// initializers run, so setupCommands must not rely on subclass fields.
			init();
			addScrollCommands();
		} catch (Exception e) {
			MultiME.out.print(e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Füllt den Hintergrund mit einer angegebenen Farbe
	 * 
	 * @param g
	 *            graphics context to be used
	 * @param color
	 *            background color
	 */
	public final void fillBackground(Graphics g, int color) {
		g.setColor(color);
		g.fillRect(0, 0, getWidth(), getHeight());
	}

	/**
	 * Füllt den Hintergrund mit der Hintergrundfarbe der Viewer.
	 * 
	 * @param g
	 */
	public final void paintBackground(Graphics g) {
		fillBackground(g, getBackgroundColor());
	}

	/********************************************************************************************
	 * I N I T I A L I Z I N G
	 ********************************************************************************************/
	/**
	 * Liefert ein CommandSet für die Definition von Kommandos
	 * 
	 * @return CommandSet
	 */
	public final CommandSet getCommandSet() {
		// Created on first use and kept for the life of the viewer.
		if (commandSet == null) {
			commandSet = new CommandSet(this);
		}
		return commandSet;
	}

	/**
	 * Abstrakte Methode, in der Unterklassen ihre Kommandos definieren.
	 * <br/>
	 * Der Aufruf dieser Methode erfolgt in <code>init()</code>.
	 */
	public abstract void setupCommands();

	/**
	 * Registriert die Text-Kommandos zum Ändern der Schriftgröße und zum
	 * automatischen Scrollen.
	 */
	public void addScrollCommands() {
		// mainScreen starts as this viewer; the commands and OpenUrlAlert return to it.
		mainScreen = this;
		IncreaseFontTextCommand increaseCommand = new IncreaseFontTextCommand(
				this, "increaseFontSize.label");
		getCommandSet().add(increaseCommand);
		DecreaseFontTextCommand decreaseCommand = new DecreaseFontTextCommand(
				this, "decreaseFontSize.label");
		getCommandSet().add(decreaseCommand);
		AutoScrollTextCommand autoCommand = new AutoScrollTextCommand(this,
				"autoScroll.label");
		getCommandSet().add(autoCommand);
	}

	/*****************************************************************************************************************************
	 * Instance Life Cycle Von den Sichten erwartete Methoden
	 ****************************************************************************************************************************/

	/**
	 * Lädt das Dokument in die Sicht.
	 * 
	 * @param source
	 *            Quelle des Dokuments.
	 * @param monitor
	 *            Ladeaufgabe.
	 * @throws java.lang.Exception
	 *             kann Fehler beim Laden bedeuten.
	 */
	public abstract void loadDocument(DocumentSource source,
			DocumentTask monitor) throws Exception;

	/**
	 * Setzt diesen Viewer als CommandListener und definiert die Kommandos.
	 */
	private final void init() throws Exception {
		setCommandListener(this);
		setupCommands();
	}

	/*****************************************************************************************************************************
	 * Aktionen und Kommandos
	 ****************************************************************************************************************************/
	/**
	 * Handles a command action. A running auto scroll is stopped before the
	 * command is executed.
	 * 
	 * @param c
	 *            The command which was executed.
	 * @param d
	 *            The displayable which was active at the time.
	 */
	public final void commandAction(Command c, Displayable d) {
		// Commands are handled here only when previewCommandAction returns false.
		if (!MultiME.previewCommandAction(this, c, d)) {
			try {
				// Ein laufendes Autoscrolling wird vor der
				// Kommandoverarbeitung angehalten.
				if (autoScrolling) {
					stopAutoScroll();
				}
				// Every command reaching this point must be an ActionCommand; a ClassCastException
				// is caught and logged below like any other failure.
				((ActionCommand) c).execute();
			} catch (Throwable t) {
				MSViewerMIDlet.logException("Viewer.commandAction("
						+ c.getLabel() + ") ", t);
			}
		}
	}

	public final void setDocTitle(String title) {
		this.setTitle(title);
	}

	/**
	 * Wir fragen nach, ob der Anwender die angegebene Webseite wirklich öffnen
	 * will. Damit wollen wir Unfälle verhindern.
	 */
	public void confirmOpenUrl() {
		// Without a url this does nothing.
		if (url != null) {

			String applicationTitle = MSViewerMIDlet
					.getProperty("application.title");
			String question = " "
					+ MSViewerMIDlet.getProperty("areYouSure.label");
			OpenUrlAlert alert = new OpenUrlAlert(this, this,
					applicationTitle, question, null, AlertType.INFO);
			// The alert returns to this viewer when it is dismissed.
			MSViewerMIDlet.getDisplay().setCurrent(alert, this);
		}
	}

	/*****************************************************************************************************************************
	 * Zugehörige Methoden zum Handling von Kommandoauswahl
	 ****************************************************************************************************************************/

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public synchronized void setRepaintLocked(boolean value) {
		repaintLocked = value;
	}

	public boolean repaintLocked = false;

	public final void repaintIfUnlocked() {
		if (!repaintLocked)
			this.repaint();
	}

	/**
	 * {@inheritDoc}
	 */
	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	/**
	 * While auto scrolling, a held UP or LEFT slows the scroll and RIGHT or DOWN speeds it up, one
	 * 250 ms step per repeat.
	 */
	public void __keyRepeated(int keyCode) {
		// und die GameKeys für das Navigieren
		int actionCode = getGameAction(keyCode);
		if (debugLogging)
			MSViewerMIDlet.logMessage("keyRepeated(" + getKeyName(keyCode)
					+ ")");
		switch (actionCode) {
		case UP:
		case LEFT:
			if (!autoScrolling)
				onAction(actionCode);
			else
				increaseScrollInterval();
			break;
		case RIGHT:
		case DOWN:
			if (!autoScrolling)
				onAction(actionCode);
			else
				decreaseScrollInterval();
			break;
		default:
			super.keyRepeated(keyCode);
			break;
		}
	}

	/**
	 * Passes the navigation keys to the concrete viewer through the abstract
	 * method <code>onAction(int action)</code>
	 * 
	 * @param keyCode
	 */
	public void __keyPressed(int keyCode) {
		if (MSViewerMIDlet.isLogEnabled(LogLevel.INFO))
			MSViewerMIDlet.logInfo("Viewer.keyPressed(keyCode=" + keyCode
					+ ", keyName=" + getKeyName(keyCode) + ", gameCode="
					+ getGameAction(keyCode) + ")");
		// S I E M E N S
		if (MSViewerMIDlet.isSiemens() && keyCode == -12) {
			if (autoScrolling)
				stopAutoScroll();
			onBack();
			return;
		}
		// und die GameKeys für das Navigieren
		int actionCode = getGameAction(keyCode);
		switch (actionCode) {
		case UP:
		case LEFT:
			if (!autoScrolling)
				onAction(actionCode);
			else
				increaseScrollInterval();
			return;
		case RIGHT:
		case DOWN:
			if (!autoScrolling)
				onAction(actionCode);
			else
				decreaseScrollInterval();
			return;
		// FIRE asks to open the url, or stops auto scroll if it is running.
		case FIRE:
			if (!autoScrolling)
				confirmOpenUrl();
			else
				stopAutoScroll();
			return;
		default:
			// Only keys without a game action handled above reach the key code check.
			switch (keyCode) {
			// '*' schaltet den Vollbildmodus um
			case KEY_STAR:
				toggleFullScreen();
				return;
			default:
				super.keyPressed(keyCode);
				return;
			}
		}
	}

	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased(int keyCode) {
	}

	public void onBack() {

	}

	public abstract void onAction(int action);

	/**
	 * The options screen is created once and rebound to whichever viewer calls this.
	 */
	public final void showOptions() {
		if (optionsScreen == null) {
			optionsScreen = new OptionsScreen();
		}
		optionsScreen.viewer = this;
		optionsScreen.listCommands();
		MSViewerMIDlet.getDisplay().setCurrent(optionsScreen);
	}

	/**
	 * Zeigt diesen Viewer an.
	 */
	public void showViewer() {
		MSViewerMIDlet.getDisplay().setCurrent(this);
	}

	public OptionsScreen optionsScreen = null;

	/**
	 * Ermittelt die Farbe, die für den Hintergrund verwendet wird.
	 * 
	 * @return RGB-Code der Farbe.
	 */
	public final int getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Ermittelt die Farbe, die für Linien verwendet wird.
	 * 
	 * @return RGB-Code der Farbe.
	 */
	public final int getLineColor() {
		return lineColor;
	}

	/**
	 * The upper limit is step 2. At the limit a warning sounds and this viewer is shown again; the
	 * font stays unchanged.
	 */
	public final void increaseFont() {
		if (fontStep >= 2) {
			AlertNotifier.signal(AlertType.WARNING);
			MSViewerMIDlet.getDisplay().setCurrent(this);
			return;
		}
		fontStep++;
		onFontChanged();
		repaint();
	}

	public void onFontChanged() {

	}

	/**
	 * Steps ±1 move one size from the given font and ±2 force the extreme size. At -1 MEDIUM
	 * becomes SMALL and SMALL stays SMALL; at 2 any size becomes LARGE.
	 */
	public final Font scaleFont(Font oldFont) {
		if (fontStep == 0) {
			return oldFont;
		}
		int face = oldFont.getFace();
		int style = oldFont.getStyle();
		int size = oldFont.getSize();
		switch (fontStep) {
		case -2:
			size = Font.SIZE_SMALL;
			break;
		case -1:
			switch (size) {
			case Font.SIZE_MEDIUM:
				size = Font.SIZE_SMALL;
				break;
			case Font.SIZE_LARGE:
				size = Font.SIZE_MEDIUM;
				break;
			}
			break;
		case 1:
			switch (size) {
			case Font.SIZE_SMALL:
				size = Font.SIZE_MEDIUM;
				break;
			case Font.SIZE_MEDIUM:
				size = Font.SIZE_LARGE;
				break;
			}
			break;
		case 2:
			size = Font.SIZE_LARGE;
			break;
		// Steps outside -2..2 are logged and leave the font unchanged.
		default:
			MSViewerMIDlet.logMessage("currentFontSize: unknown Value");
			return oldFont;
		}
		return Font.getFont(face, style, size);
	}

	public final void decreaseFont() {
		// The lower limit is step -2, with the same warning as increaseFont.
		if (fontStep <= -2) {
			AlertNotifier.signal(AlertType.WARNING);
			MSViewerMIDlet.getDisplay().setCurrent(this);
			return;
		}
		fontStep--;
		onFontChanged();
		repaint();
	}

	public final void startAutoScroll() {
		Timer timer = MSViewerMIDlet.getTimer();
		autoScrollTask = new TimerTask() {
			public final void run() {
				onScrollTick();
			}
		};
		autoScrolling = true;
		// The first tick comes after one interval, then ticks run at a fixed rate on the shared
		// timer. Callers stop any running task first, because its reference is overwritten here.
		timer.scheduleAtFixedRate(autoScrollTask, scrollInterval, scrollInterval);
	}

	public final void stopAutoScroll() {
		// With no task running this only clears the flag.
		autoScrolling = false;
		if (autoScrollTask != null) {
			autoScrollTask.cancel();
			autoScrollTask = null;
		}
	}

	public final void decreaseScrollInterval() {
		// This never takes the interval below 250: 750 gives 500, then 250, then further calls do
		// nothing.
		if (scrollInterval > 250) {
			scrollInterval -= 250;
			MSViewerMIDlet.storeIntSetting("autoscroll.interval",
					scrollInterval);
			// Restarting applies the new period, since a scheduled TimerTask keeps the rate it was
			// scheduled with.
			stopAutoScroll();
			startAutoScroll();
		}
	}

	public final void increaseScrollInterval() {
		// No upper bound; each call adds 250 ms.
		scrollInterval += 250;
		MSViewerMIDlet.storeIntSetting("autoscroll.interval", scrollInterval);
		stopAutoScroll();
		startAutoScroll();
	}

	public abstract void onScrollTick();

	public final void closeDocument() {
		if (MSViewerMIDlet.isLogEnabled(LogLevel.DEBUG))
			MSViewerMIDlet.logDebug("Viewer.closeDocument()");
		// Stops the timer first, so no further ticks are scheduled for the closed document.
		stopAutoScroll();
		MSViewerMIDlet.refreshMainScreen();
		System.gc();
	}

	/**
	 * Defines the area of a scroll bar and computes the length of its grip.
	 */
	public final void setScrollbarArea(int nr, int max, int x, int y, int width, int height) {
		try {
			Rect bar = scrollbars[nr];
			bar.y = y;
			bar.x = x;
			bar.width = width;
			bar.height = height;
			// calculate length of grip
			switch (nr) {
			// HORIZONTAL_SCROLLBAR_INDEX:
			case 0: {
				// Grip length is the bar length divided by max, at least 5 pixels. Width 100 with
				// max 20 gives 5; height 60 with max 30 gives 2, raised to 5. A max of 0 throws
				// and is only logged.
				this.gripLengths[0] = bar.width / max;
				if (this.gripLengths[0] < 5)
					this.gripLengths[0] = 5;
				break;
			}
			// VERTICAL_SCROLLBAR_INDEX:
			case 1: {
				this.gripLengths[1] = bar.height / max;
				if (this.gripLengths[1] < 5)
					this.gripLengths[1] = 5;
				break;
			}
			}
		} catch (Exception e) {
			MSViewerMIDlet.logMessage("setScrollbarArea " + e);
		}
	}

	/**
	 * Overwritten on every paint call.
	 */
	private Rect grip = new Rect();

	/**
	 * Paints an horizontal or vertical scroll bar according to the specified
	 * parameter depending on the index.
	 * 
	 */
	public final void paintScrollBar(Graphics g, int nr, int y,
			int max) {
		try {
			if (MSViewerMIDlet.isLogEnabled(LogLevel.INFO))
				MSViewerMIDlet.logInfo("paintScrollBar("
						+ (nr == 1 ? "VERTICAL" : "HORIZONTAL") + " pos=" + y
						+ " max=" + max + ")");
			// calculate bounds of background bar and the grip
			Rect bar = scrollbars[nr];
			// draw only if the bar is not empty; zero values can occur
			// if the setScrollbarArea() method has
			// not been called to define area.
			if (bar.width <= 0 || bar.height <= 0)
				return;
			g.setClip(0, 0, getWidth(), getHeight());
			// Position is a whole percentage of max, then scaled to the bar. y 50 of max 200 is
			// 25, which on a 120 pixel bar is 30; it is clamped so the grip ends inside the bar.
			int position = y * 100 / max;
			int length = this.gripLengths[nr];
			int sbMax = 0;
			switch (nr) {
			// HORIZONTAL_SCROLLBAR_INDEX:
			case 0: {
				position *= bar.width;
				position /= 100;
				sbMax = bar.width - length;
				if (position > sbMax)
					position = sbMax;
				grip.set(bar.x + position, bar.y, length,
						bar.height);
				break;
			}
			// VERTICAL_SCROLLBAR_INDEX:
			case 1: {
				position *= bar.height;
				position /= 100;
				sbMax = bar.height - length;
				if (position > sbMax)
					position = sbMax;
				grip.set(bar.x, bar.y + position,
						bar.width, length);
				break;
			}
			}
			// paint background
			g.setColor(230);
			g.fillRect(bar.x, bar.y, bar.width, bar.height);
			if (MSViewerMIDlet.isLogEnabled(LogLevel.INFO))
				MSViewerMIDlet.logInfo("paintScrollBar("
						+ (nr == 1 ? "VERTICAL" : "HORIZONTAL") + ", pos="
						+ y + ", max=" + max + ") grip=" + grip + ", area="
						+ bar + ", p=" + position + ", sbMax=" + sbMax);
			// paint grip
			if (grip.width > 0 && grip.height > 0) {
				g.setColor(0xFFFF5B);
				g.fillRect(grip.x, grip.y, grip.width,
						grip.height);
				g.setColor(getLineColor());
				g.drawRect(grip.x, grip.y, grip.width,
						grip.height);
			}
		} catch (Exception e) {
			MSViewerMIDlet.logMessage("paintScrollBar() " + e);
		}

	}

	// Abstand vom Rand
	protected static final int X_PADDING = 5;

	protected static final int Y_PADDING = 5;

	/**
	 * Right edge of the drawable area, X_PADDING (5) pixels inside the canvas edge.
	 */
	public final int getRightLimit() {
		return getWidth() - X_PADDING;
	}

	public final int getBottomLimit() {
		return getHeight() - Y_PADDING;
	}

	public final void addFindCommand(int priority) {
		addCommand(new FindCommand(this, MSViewerMIDlet.getProperty("find.label"), priority));
	}

	public final void addIncreaseFontCommand(int priority) {
		addCommand(new IncreaseFontCommand(this,
				MSViewerMIDlet.getProperty("increaseFontSize.label"), priority));
	}

	public final void addDecreaseFontCommand(int priority) {
		addCommand(new DecreaseFontCommand(this,
				MSViewerMIDlet.getProperty("decreaseFontSize.label"), priority));
	}

	public final void addAutoScrollCommand(int priority) {
		addCommand(new AutoScrollCommand(this,
				MSViewerMIDlet.getProperty("autoScroll.label"), priority));
	}

	public abstract void onFullScreenChanged(boolean enabled);

	public final void toggleFullScreen() {
		// Flips the flag; subclasses get the new state through onFullScreenChanged before the
		// repaint.
		fullScreen ^= true;
		setFullScreenMode(fullScreen);
		onFullScreenChanged(fullScreen);
		repaint();
	}

	public final void addFullScreenCommand(int priority) {
		addCommand(new FullScreenCommand(this,
				MSViewerMIDlet.getProperty("fullScreen.label"), priority));
	}

	public final void addCloseCommand(int priority) {
		addCommand(new CloseCommand(this,
				MSViewerMIDlet.getProperty("closeDocument.label"), priority));
	}

	public final void addExitCommand(int priority) {
		addCommand(new ExitCommand(this,
				MSViewerMIDlet.getProperty("exit.label"), priority));
	}

	public abstract void updateView();

	/**
	 * Resets the static fields to the values their declarations and the static block give;
	 * defaultFont is left as it is.
	 */
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("oz");
		sendConfirmLabel = MSViewerMIDlet.getProperty("sendConfirm.label");
		sendConfirmTitle = MSViewerMIDlet.getProperty("sendConfirm.title");
		sendConfirmImage = MSViewerMIDlet.getResourceImage("sendConfirm.image");
		backgroundColor = 0xffffff;
		lineColor = 0;
		docViewer = null;
		sheetViewer = null;
		unknownFormatMsg = MSViewerMIDlet.getProperty("unknownFileFormat.msg");
		firstRun = true;
		debugLogging = false;
	}

	/**
	 * Clears static references and flags. With firstRun false, a later viewer does not read the
	 * debug level again until staticClinitSuperClone runs.
	 */
	public static void staticSuperCleaningRoutine() {
		defaultFont = null;
		sendConfirmLabel = null;
		sendConfirmTitle = null;
		sendConfirmImage = null;
		backgroundColor = 0;
		lineColor = 0;
		docViewer = null;
		sheetViewer = null;
		unknownFormatMsg = null;
		firstRun = false;
		debugLogging = false;
	}

}
