/*
 * Opens sample.doc from the emulated phone memory and checks the Word viewer's text, wrapping,
 * scrolling, font and full-screen commands, options, close, exit and the link it offers. The
 * emulator starts once for the class, so each test calls open. open first closes any viewer left
 * by the previous test, then enters the drive only when the list still shows the drives.
 */
package com.synevio.msviewer;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.FileOpenDialog;
import unnamed.OptionsScreen;
import unnamed.WordViewer;

/** Reading a Word document, through the program as it runs in the emulator. */
public class WordViewerTest {

	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
		Emulator.put("/word/sample.doc", "Phone/sample.doc");
	}

	/** Opens sample.doc afresh from the file list. */
	private static WordViewer open() throws Exception {
		if (Emulator.current() instanceof WordViewer)
			Emulator.command("Close");
		Emulator.waitFor(() -> Emulator.current() instanceof FileOpenDialog);
		if (Emulator.entries().contains("Phone memory/"))
			Emulator.choose("Phone memory/");
		Emulator.choose("sample.doc");
		return Emulator.screen(WordViewer.class);
	}

	private static void press(WordViewer v, int action) {
		v.keyPressed(v.getKeyCode(action));
	}

	@Test
	public void opensAndScrolls() throws Exception {
		WordViewer v = open();
		assertEquals("sample.doc", v.getTitle());
		assertTrue(v.text.startsWith("Sample document\nThis document has paragraphs, a table, a link to the example site"));
		// Each table cell mark reads as a space, so the extra mark at a row's end gives the double
		// spaces.
		assertTrue(v.text.contains("Name Count  Apples 12  Paragraph 1:"));
		// More than four screens of lines, so the paging checks below never reach the end.
		assertTrue(v.lines.size() > 4 * v.rows);
		assertTrue(v.scrollbars[1].height > 0);
		press(v, Canvas.DOWN);
		press(v, Canvas.RIGHT);
		// DOWN moves one line and RIGHT one screen, so top is 1 + rows; one line and two screens
		// back clamp at 0.
		assertEquals(1 + v.rows, v.top);
		press(v, Canvas.UP);
		press(v, Canvas.LEFT);
		press(v, Canvas.LEFT);
		assertEquals(0, v.top);
	}

	@Test
	public void fontCommandsWrapAgain() throws Exception {
		WordViewer v = open();
		int lines = v.lines.size();
		// A larger font fits fewer characters on a line, so the text wraps to more lines, and
		// decreasing brings back the same count.
		Emulator.command("Increase font");
		assertTrue(v.lines.size() > lines);
		Emulator.command("Decrease font");
		assertEquals(lines, v.lines.size());
	}

	@Test
	public void autoScrollStopsAtTheEnd() throws Exception {
		WordViewer v = open();
		// One more screen step than there are full screens always reaches the last top; one line
		// up leaves a single step for auto scroll, which then stops itself at the end.
		for (int i = v.lines.size() / v.rows; i >= 0; i--)
			press(v, Canvas.RIGHT);
		int end = v.top;
		press(v, Canvas.UP);
		Emulator.command("Auto scroll");
		Emulator.waitFor(() -> !v.autoScrolling);
		assertEquals(end, v.top);
	}

	@Test
	public void fullScreenShowsMoreLines() throws Exception {
		WordViewer v = open();
		int rows = v.rows;
		// The star key switches to full screen, which gives more rows, and the Full screen command
		// switches back.
		v.keyPressed(Canvas.KEY_STAR);
		assertTrue(v.rows > rows);
		Emulator.command("Full screen");
		assertEquals(rows, v.rows);
	}

	@Test
	public void optionsRunTheChosenCommand() throws Exception {
		WordViewer v = open();
		Emulator.command("Options");
		OptionsScreen s = Emulator.screen(OptionsScreen.class);
		Emulator.waitFor(() -> s.size() == 3);
		assertEquals("Increase font Decrease font Auto scroll", s.getString(0) + " " + s.getString(1) + " " + s.getString(2));
		Emulator.choose("Decrease font");
		// Decrease font from the options sets fontStep to -1, and increaseFont restores it for the
		// later tests.
		assertEquals(-1, Emulator.screen(WordViewer.class).fontStep);
		v.increaseFont();
	}

	@Test
	public void closeShowsTheFileList() throws Exception {
		open();
		Emulator.command("Close");
		Emulator.screen(FileOpenDialog.class);
	}

	@Test
	public void exitAsksFirst() throws Exception {
		WordViewer v = open();
		Emulator.command("Exit");
		Emulator.screen(unnamed.DisplayableBase.class);
		Emulator.command("No");
		assertSame(v, Emulator.screen(WordViewer.class));
	}

	@Test
	public void fireOffersTheLinkOnScreen() throws Exception {
		WordViewer v = open();
		// The link's text is on the first screen, so url is set right after opening; FIRE asks
		// before following it. One screen on, no link is visible, so FIRE leaves the viewer shown.
		assertEquals("http://www.example.com/", v.url);
		press(v, Canvas.FIRE);
		Emulator.screen(Alert.class);
		Emulator.command("No");
		Emulator.screen(WordViewer.class);
		press(v, Canvas.RIGHT);
		assertNull(v.url);
		press(v, Canvas.FIRE);
		assertSame(v, Emulator.current());
	}
}
