package com.synevio.msviewer;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.app.Headless;

/**
 * Test helper: runs the program in the headless emulator on a temporary phone memory (the roots
 * Phone and fs/MyStuff, no card) and acts on its screens as a user would.
 */
public final class Emulator {

	/** The phone memory: the folders under it are the file system roots. */
	public static Path root;

	private Emulator() {
	}

	/**
	 * Starts the MIDlet with a fresh temporary phone memory and, unless a test says otherwise, the
	 * splash off.
	 */
	public static MSViewerMIDlet start(String... options) throws Exception {
		Path home = Files.createTempDirectory("phone");
		root = home.resolve(".microemulator/filesystem");
		Files.createDirectories(root.resolve("fs/MyStuff"));
		Files.createDirectories(root.resolve("Phone"));
		System.setProperty("user.home", home.toString());
		if (System.getProperty("displaySplash") == null) {
			System.setProperty("displaySplash", "false");
		}
		return restart(options);
	}

	/**
	 * Starts the MIDlet again on the same phone memory and its record stores, with the emulator
	 * options given after the MIDlet's name (e.g. --propertiesjad file).
	 */
	public static MSViewerMIDlet restart(String... options) throws Exception {
		java.util.List<String> args = new java.util.ArrayList<>(java.util.Arrays.asList("--rms", "file", "--appclassloader",
				"system", "--impl", "org.microemu.cldc.file.FileSystem", "com.synevio.msviewer.MSViewerMIDlet"));
		args.addAll(java.util.Arrays.asList(options));
		Headless.main(args.toArray(new String[0]));
		return waitFor(() -> MSViewerMIDlet.getInstance());
	}

	/** Copies a test resource into the phone memory, e.g. put("/doc/a.doc", "Phone/a.doc"). */
	public static void put(String resource, String path) throws Exception {
		Path target = root.resolve(path);
		Files.createDirectories(target.getParent());
		Files.copy(Paths.get(Emulator.class.getResource(resource).toURI()), target);
	}

	public static Displayable current() {
		MSViewerMIDlet midlet = MSViewerMIDlet.getInstance();
		return midlet == null ? null : Display.getDisplay(midlet).getCurrent();
	}

	/** Waits up to ten seconds for the current screen to be of the type, and gives it. */
	public static <T> T screen(Class<T> type) throws Exception {
		return waitFor(() -> {
			Displayable d = current();
			return type.isInstance(d) ? type.cast(d) : null;
		});
	}

	public interface Probe<T> {
		T get() throws Exception;
	}

	/** Waits up to ten seconds for a non-null, non-false answer. */
	public static <T> T waitFor(Probe<T> probe) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			T value = probe.get();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
		}
		throw new AssertionError("timed out; current screen is " + current());
	}

	/** Chooses the command of that label on the current screen. */
	public static void command(String label) throws Exception {
		Displayable d = current();
		for (Object o : (Vector<?>) call(d, "getCommands")) {
			Command c = (Command) o;
			if (c.getLabel().equals(label)) {
				((CommandListener) call(d, "getCommandListener")).commandAction(c, d);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + d);
	}

	/** Selects the list entry of that text and chooses it. */
	public static void choose(String entry) throws Exception {
		List list = (List) current();
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).equals(entry)) {
				list.setSelectedIndex(i, true);
				((CommandListener) call(list, "getCommandListener")).commandAction(List.SELECT_COMMAND, list);
				return;
			}
		}
		throw new AssertionError("no entry " + entry);
	}

	/** The texts of the file list. */
	public static java.util.List<String> entries() {
		List list = MSViewerMIDlet.getMainScreen();
		java.util.List<String> texts = new java.util.ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			texts.add(list.getString(i));
		}
		return texts;
	}

	private static Object call(Displayable d, String name) throws Exception {
		Method m = Displayable.class.getDeclaredMethod(name);
		m.setAccessible(true);
		return m.invoke(d);
	}
}
