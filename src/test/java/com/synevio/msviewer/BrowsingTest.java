/*
 * Drives the file dialog in the emulator through the drives, folders and Back, then checks its
 * path helpers by calling them directly. Both tests share the one dialog found in start, and each
 * sets currentDirectory itself before a check, so neither depends on where the other left the
 * list. The browsing test first writes files into the emulated phone memory and then compares the
 * listed entries. It ends by checking that choosing a drive that fails leaves no file connection
 * open.
 */
package com.synevio.msviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.FileOpenDialog;

/**
 * Start and browsing of the phone's folders, through the program as it runs in the emulator, and
 * the path rules that browsing rests on.
 */
public class BrowsingTest {

	private static FileOpenDialog dialog;

	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
		// Waits up to ten seconds for the file dialog to be the current screen, so both tests
		// start from a list that is shown.
		dialog = Emulator.screen(FileOpenDialog.class);
	}

	@Test
	public void startsAtTheDrivesAndBrowsesFolders() throws Exception {
		// The files hold one byte each and only their names matter: notes.txt is written so that
		// the listing below shows only .doc and .xls files, in either case, next to folders.
		Files.write(Emulator.root.resolve("Phone/a.doc"), new byte[1]);
		Files.write(Emulator.root.resolve("Phone/B.XLS"), new byte[1]);
		Files.write(Emulator.root.resolve("Phone/notes.txt"), new byte[1]);
		Files.createDirectories(Emulator.root.resolve("Phone/Docs"));
		Files.write(Emulator.root.resolve("Phone/Docs/c.doc"), new byte[1]);
		// Setting the path to the root and refreshing shows the two drives, whatever an earlier
		// test left.
		dialog.currentDirectory = "fs/MyStuff/";
		dialog.refreshList();
		assertEquals(Arrays.asList("Phone memory/", "Memory card/"), Emulator.entries());

		Emulator.choose("Phone memory/");
		java.util.List<String> listed = Emulator.entries();
		// The listing order is not checked, so the entries are sorted first; after sorting,
		// uppercase names come before lowercase ones.
		Collections.sort(listed);
		assertEquals(Arrays.asList("B.XLS", "Docs/", "a.doc"), listed);
		Emulator.choose("Docs/");
		assertEquals(Arrays.asList("c.doc"), Emulator.entries());
		// The first Back returns to the drive's three entries and the second goes up to the root.
		Emulator.command("Back");
		assertEquals(3, Emulator.entries().size());
		Emulator.command("Back");
		assertEquals("fs/MyStuff/", dialog.currentDirectory);

		Emulator.choose("Memory card/");
		// The emulator has no card, so choosing it shows an alert and the list stays at the
		// drives.
		Emulator.screen(Alert.class);
		assertEquals(Arrays.asList("Phone memory/", "Memory card/"), Emulator.entries());
		// Every connection opened while browsing must have been closed by now.
		assertEquals(0, openConnections().size());
	}

	/** The file connections that the emulator still holds open. */
	private static java.util.List<?> openConnections() throws Exception {
		// Opens a connection only to reach the emulator's connector through its notifyClosed
		// field; the list returned is that connector's openConnection field.
		FileConnection probe = (FileConnection) Connector.open("file:///Phone/");
		Field owner = probe.getClass().getDeclaredField("notifyClosed");
		owner.setAccessible(true);
		Object connector = owner.get(probe);
		probe.close();
		Field list = connector.getClass().getDeclaredField("openConnection");
		list.setAccessible(true);
		return (java.util.List<?>) list.get(connector);
	}

	@Test
	public void pathRules() {
		// Each pair is a path and its parent: a trailing slash is ignored, the path is cut after
		// the previous slash, and a path with no slash has an empty parent.
		String[][] parents = { { "fs/MyStuff/Docs/", "fs/MyStuff/" }, { "a/b", "a/" }, { "A/", "" }, { "", "" } };
		for (String[] p : parents) {
			dialog.currentDirectory = p[0];
			assertEquals(p[1], dialog.getParentDirectory());
		}

		dialog.deleteAll();
		dialog.append("Docs/", null);
		dialog.append("..", null);
		// The selected file is the current directory plus the entry, and a slash is added first
		// when the directory lacks one, so a/b gives a/b/Docs/.
		String[][] selected = { { "fs/MyStuff/", "fs/MyStuff/Docs/" }, { "a/b", "a/b/Docs/" }, { "", "Docs/" } };
		for (String[] s : selected) {
			dialog.currentDirectory = s[0];
			assertEquals(s[1], dialog.getSelectedFile());
		}
		// Selecting the .. entry gives the parent of the current directory instead.
		dialog.setSelectedIndex(1, true);
		dialog.currentDirectory = "fs/MyStuff/Docs/";
		assertEquals("fs/MyStuff/", dialog.getSelectedFile());

		// The prefix is replaced only when it is a whole path part right after the root, and the
		// root is dropped with it; AB is left as it is, and so is a path outside the root.
		assertEquals("X/b.doc", FileOpenDialog.replacePathPrefix("fs/MyStuff/A/b.doc", "A", "X", "fs/MyStuff/", '/'));
		assertEquals("X", FileOpenDialog.replacePathPrefix("fs/MyStuff/A", "A", "X", "fs/MyStuff/", '/'));
		assertEquals("fs/MyStuff/AB/b.doc", FileOpenDialog.replacePathPrefix("fs/MyStuff/AB/b.doc", "A", "X", "fs/MyStuff/", '/'));
		assertEquals("A/b", FileOpenDialog.replacePathPrefix("A/b", "A", "X", "fs/MyStuff/", '/'));

		// A root path is the root plus one drive name, with or without a trailing slash; any
		// deeper path is not a root.
		assertTrue(dialog.isRootPath("fs/MyStuff/Phone memory/"));
		assertTrue(dialog.isRootPath("fs/MyStuff/Memory card"));
		assertFalse(dialog.isRootPath("fs/MyStuff/Phone memory/Docs/"));
	}
}
