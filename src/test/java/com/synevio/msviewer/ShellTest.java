/*
 * Runs one session through the splash, help, about and the exit confirmation, with MultiME.out
 * capturing the log at INFO level, then restarts on the same phone memory. The restart must reopen
 * the last folder and keep the interval stored before exit. So the folder visited and the setting
 * written in the first run are what the last two checks read.
 */
package com.synevio.msviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import multime.MultiME;

import org.junit.Test;

import unnamed.AboutScreen;
import unnamed.DisplayableBase;
import unnamed.FileOpenDialog;
import unnamed.SplashScreen;

/**
 * The program shell's jobs, through the program as it runs in the emulator: splash, logging,
 * help, about, exit with its confirmation, and settings kept over a restart.
 */
public class ShellTest {

	@Test
	public void shellJobs() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		MultiME.out = new PrintStream(log, true);
		System.setProperty("log.level", "INFO");
		// The splash is turned on here because Emulator.start switches it off unless the property
		// is already set.
		System.setProperty("displaySplash", "true");
		Emulator.start();
		Files.createDirectories(Emulator.root.resolve("Phone/Docs"));
		Emulator.screen(SplashScreen.class);
		FileOpenDialog dialog = Emulator.screen(FileOpenDialog.class);

		Emulator.command("Help");
		Form help = Emulator.screen(Form.class);
		assertEquals("Help", help.getTitle());
		assertTrue(((StringItem) help.get(0)).getText().startsWith("Choose a drive"));
		Emulator.command("Back");
		Emulator.screen(FileOpenDialog.class);

		Emulator.command("About");
		AboutScreen about = Emulator.screen(AboutScreen.class);
		assertTrue(((StringItem) about.get(0)).getText().startsWith("Document Viewer 1.0"));
		Emulator.command("Back");
		// Back from About must return to the same dialog instance and not to a new one.
		assertSame(dialog, Emulator.screen(FileOpenDialog.class));

		Emulator.choose("Phone memory/");
		Emulator.choose("Docs/");
		MSViewerMIDlet.storeIntSetting("autoscroll.interval", 750);
		// Leaving Docs and entering it again makes it the current folder when Exit is chosen,
		// which the restart later expects.
		Emulator.command("Back");
		Emulator.choose("Docs/");
		Emulator.command("Exit");
		// The confirmation screen is a DisplayableBase; No returns to the list, while Yes ends the
		// MIDlet, so getInstance gives null.
		Emulator.screen(DisplayableBase.class);
		Emulator.command("No");
		Emulator.screen(FileOpenDialog.class);
		Emulator.command("Exit");
		Emulator.screen(DisplayableBase.class);
		Emulator.command("Yes");
		assertNull(MSViewerMIDlet.getInstance());
		assertTrue(log.toString().contains("[MESSAGE] exitDocViewer()"));

		Emulator.restart();
		assertEquals("fs/MyStuff/Phone memory/Docs/", Emulator.screen(FileOpenDialog.class).currentDirectory);
		assertEquals(750, MSViewerMIDlet.getIntProperty("autoscroll.interval"));
	}
}
