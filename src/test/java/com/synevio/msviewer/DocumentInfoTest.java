/*
 * Opens Document info for a Word file and for a workbook in the emulated phone memory and checks
 * the first three summary items shown. It then checks that a file holding only plain text produces
 * the load error alert.
 */
package com.synevio.msviewer;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import unnamed.DocumentInfoScreen;
import unnamed.FileOpenDialog;

/**
 * Document info through the program as it runs in the emulator.
 */
public class DocumentInfoTest {

	@Test
	public void showsTheSummaryPropertiesAndTheLoadError() throws Exception {
		Emulator.start();
		Emulator.put("/docs/info.doc", "Phone/info.doc");
		Emulator.put("/docs/info.xls", "Phone/info.xls");
		Files.write(Emulator.root.resolve("Phone/x.doc"), "just text".getBytes());
		FileOpenDialog list = Emulator.screen(FileOpenDialog.class);
		Emulator.choose("Phone memory/");

		// Both resources have the same subject and author and differ only in title, so one loop
		// checks both; Back must return to the list before the next entry is chosen.
		for (String[] file : new String[][] { { "info.doc", "Trip to Zürich" }, { "info.xls", "Zürich costs" } }) {
			info(list, file[0]);
			DocumentInfoScreen screen = Emulator.screen(DocumentInfoScreen.class);
			String shown = "";
			for (int i = 0; i < 3; i++)
				shown += ((StringItem) screen.get(i)).getLabel() + "=" + ((StringItem) screen.get(i)).getText() + ";";
			assertEquals("Title=" + file[1] + ";Subject=Spring visit;Author=Ana Horvat;", shown);
			Emulator.command("Back");
			Emulator.screen(FileOpenDialog.class);
		}

		info(list, "x.doc");
		assertEquals(MSViewerMIDlet.getProperty("fileLoadError.msg"), Emulator.screen(Alert.class).getString());
		Emulator.screen(FileOpenDialog.class);
	}

	/**
	 * Selects the entry by its text in the file list, then runs the command on the current screen.
	 */
	private static void info(List list, String entry) throws Exception {
		list.setSelectedIndex(Emulator.entries().indexOf(entry), true);
		Emulator.command("Document info");
	}
}
