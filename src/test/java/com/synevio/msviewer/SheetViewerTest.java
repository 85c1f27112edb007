/*
 * Opens workbooks from the emulated phone memory and checks what the sheet viewer paints and which
 * link it offers as the cursor moves. The emulator starts once and both tests share it; the second
 * test opens its file directly through the MIDlet instead of through the list. Painting goes to a
 * Graphics stub that records only the drawn strings, so the checks are on text and not on
 * positions.
 */
package com.synevio.msviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.FileOpenDialog;
import unnamed.SheetViewer;

/**
 * Opening and reading a workbook through the program as it runs in the emulator.
 */
public class SheetViewerTest {

	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
		Emulator.put("/sheet/cells.xls", "Phone/cells.xls");
		Emulator.put("/sheet/excel95.xls", "Phone/excel95.xls");
		Emulator.screen(FileOpenDialog.class);
	}

	@Test
	public void opensTheFirstSheetAndMovesTheCursor() throws Exception {
		Emulator.screen(FileOpenDialog.class);
		Emulator.choose("Phone memory/");
		Emulator.choose("cells.xls");
		SheetViewer viewer = Emulator.screen(SheetViewer.class);
		assertEquals("Prices", viewer.getTitle());

		// Column letters, row numbers, cell values, a formula error, a link and the A1 Item text
		// must all be among the drawn strings.
		assertTrue(drawn(viewer).containsAll(Arrays.asList("A", "D", "1", "4", "Item", "Apples", "12", "0.25", "3",
				"10.5", "TRUE", "#DIV/0!", "http://www.example.com/fruit", "A1 Item")));

		// Four steps down and three to the right put the cursor on the cell with the link; one
		// more step right leaves that cell and clears url.
		for (int key : new int[] { Canvas.DOWN, Canvas.DOWN, Canvas.DOWN, Canvas.DOWN, Canvas.RIGHT, Canvas.RIGHT,
				Canvas.RIGHT }) {
			viewer.keyPressed(viewer.getKeyCode(key));
		}
		assertEquals("http://www.example.com/fruit", viewer.url);
		viewer.keyPressed(viewer.getKeyCode(Canvas.RIGHT));
		assertNull(viewer.url);
		assertTrue(drawn(viewer).containsAll(Arrays.asList("E", "Note", "many", "few", "E4")));
	}

	@Test
	public void excel95WorkbookIsAnUnknownFormat() throws Exception {
		// The Excel 95 workbook must give the unknown-format alert, whose text is read from the
		// same property.
		MSViewerMIDlet.getInstance().openDocument("Phone/excel95.xls");
		assertEquals(MSViewerMIDlet.getProperty("unknownFileFormat.msg"), Emulator.screen(Alert.class).getString());
	}

	/** The texts that painting the viewer draws. */
	private static List<String> drawn(SheetViewer viewer) throws Exception {
		List<String> drawn = new ArrayList<>();
		// paint is protected, so it is called through reflection.
		Method paint = SheetViewer.class.getDeclaredMethod("paint", Graphics.class);
		paint.setAccessible(true);
		paint.invoke(viewer, new Graphics() {
			public void drawString(String s, int x, int y, int anchor) {
				drawn.add(s);
			}
		});
		return drawn;
	}
}
