package com.synevio.msviewer;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Arrays;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

import unnamed.FileOpenDialog;

/**
 * Start and browsing of the phone's folders, through the program as it runs in the emulator.
 */
public class BrowsingTest {

	@Test
	public void startsAtTheDrivesAndBrowsesFolders() throws Exception {
		Emulator.start();
		Files.write(Emulator.root.resolve("Phone/a.doc"), new byte[1]);
		Files.write(Emulator.root.resolve("Phone/B.XLS"), new byte[1]);
		Files.write(Emulator.root.resolve("Phone/notes.txt"), new byte[1]);
		Files.createDirectories(Emulator.root.resolve("Phone/Docs"));
		Files.write(Emulator.root.resolve("Phone/Docs/c.doc"), new byte[1]);

		FileOpenDialog dialog = Emulator.screen(FileOpenDialog.class);
		assertEquals(Arrays.asList("Phone memory/", "Memory card/"), Emulator.entries());

		Emulator.choose("Phone memory/");
		java.util.List<String> listed = Emulator.entries();
		java.util.Collections.sort(listed);
		assertEquals(Arrays.asList("B.XLS", "Docs/", "a.doc"), listed);
		Emulator.choose("Docs/");
		assertEquals(Arrays.asList("c.doc"), Emulator.entries());
		Emulator.command("Back");
		assertEquals(3, Emulator.entries().size());
		Emulator.command("Back");
		assertEquals("fs/MyStuff/", dialog.currentDirectory);

		Emulator.choose("Memory card/");
		Emulator.screen(Alert.class);
		assertEquals(Arrays.asList("Phone memory/", "Memory card/"), Emulator.entries());
	}
}
