package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * Shows the first sheet of an Excel 97 workbook (BIFF8 "Workbook" stream) in a grid with column
 * letters, row numbers and a cell cursor; the cursor cell's whole text is shown below the grid.
 */
public final class SheetViewer extends DocumentViewer {

	/** Width of the scroll bars. */
	private static final int BAR = 5;

	private static final int HEAD_COLOR = 0xE0E0E0;

	private static final int CURSOR_COLOR = 0x99CCFF;

	private static final int GRID_COLOR = 0xC0C0C0;

	/** The error values; their codes 0, 7, 15, 23, 29, 36 and 42 divided by 7 give the index. */
	private static final String[] ERRORS = { "#NULL!", "#DIV/0!", "#VALUE!", "#REF!", "#NAME?", "#NUM!",
			"#N/A" };

	/** Cell texts by row << 8 | column. */
	private Hashtable cells;

	/** The used range (at least one row and column), the cursor and the first row and column shown. */
	private int rows, cols, row, col, top, left;

	private String sheetName;

	/** The shared strings. */
	private String[] strings;

	/** The cell whose formula result follows in a STRING record. */
	private int formulaKey;

	/** Reading position of text and the end of the record it is in (-1: no CONTINUE records). */
	private int pos, next;

	/** Set by a successful loadDocument; onExit then shows the viewer and clears it. */
	private boolean loaded;

	private Font font;

	private int rowHeight, headWidth;

	private int[] widths;

	public final void setupCommands() {
		addFindCommand(1);
		addCloseCommand(2);
		addIncreaseFontCommand(3);
		addDecreaseFontCommand(4);
		addAutoScrollCommand(5);
		addFullScreenCommand(6);
		addExitCommand(7);
	}

	/**
	 * Reads the "Workbook" stream; a workbook of Excel 5.0/95 (a "Book" stream) or an encrypted one
	 * sets ErrorInfo.lastError and throws.
	 */
	public final void loadDocument(DocumentSource source, DocumentTask monitor) throws Exception {
		loaded = false;
		byte[] book = source.getStream("Workbook");
		if (book == null) {
			if (source.getStream("Book") != null) {
				fail("Excel 5.0/95 workbook");
			}
			throw new Exception(source.getName());
		}
		read(book);
		setDocTitle(sheetName);
		loaded = true;
	}

	private static void fail(String error) throws Exception {
		ErrorInfo.lastError = error;
		throw new Exception(error);
	}

	/**
	 * Reads the shared strings and the first sheet's cells of a workbook stream and puts the cursor
	 * on A1.
	 */
	public final void read(byte[] b) throws Exception {
		cells = new Hashtable();
		rows = cols = 1;
		row = col = top = left = 0;
		sheetName = null;
		int sheet = -1;
		for (int p = 0; p < b.length;) {
			int id = us(b, p), d = p + 4;
			p = d + us(b, p + 2);
			next = -1;
			switch (id) {
			case 0x0A: // EOF: of the globals, then of the first sheet
				if (sheet < 0) {
					p = b.length;
				} else {
					p = sheet;
					sheet = -1;
				}
				break;
			case 0x2F:
				fail("encrypted workbook");
				break;
			case 0x85: // BOUNDSHEET
				if (sheetName == null) {
					sheet = ByteUtil.readInt(b, d);
					pos = d + 7;
					sheetName = text(b, b[d + 6] & 0xFF);
				}
				break;
			case 0xFC: // SST, continued by the CONTINUE records after it
				strings = new String[ByteUtil.readInt(b, d + 4)];
				pos = d + 8;
				next = p;
				for (int i = 0; i < strings.length; i++) {
					pos += 2;
					strings[i] = text(b, us(b, pos - 2));
					for (; pos >= next && us(b, next) == 0x3C; next += 4 + us(b, next + 2)) {
						pos += 4;
					}
				}
				break;
			case 0xFD: // LABELSST
				put(key(b, d), strings[ByteUtil.readInt(b, d + 6)]);
				break;
			case 0x204: // LABEL
				pos = d + 8;
				put(key(b, d), text(b, us(b, d + 6)));
				break;
			case 0x203: // NUMBER
				put(key(b, d), number(ieee(b, d + 6)));
				break;
			case 0x27E: // RK
				put(key(b, d), number(FloatDecoder.decode(ByteUtil.readInt(b, d + 6))));
				break;
			case 0xBD: // MULRK
				for (int i = 0; i < (p - d - 6) / 6; i++) {
					put(key(b, d) + i, number(FloatDecoder.decode(ByteUtil.readInt(b, d + 6 + 6 * i))));
				}
				break;
			case 0x06: // FORMULA: a number, or the kind of result in its first byte
				if (us(b, d + 12) != 0xFFFF) {
					put(key(b, d), number(ieee(b, d + 6)));
				} else if (b[d + 6] == 0) {
					formulaKey = key(b, d);
				} else if (b[d + 6] < 3) {
					put(key(b, d), value(b[d + 8], b[d + 6] == 2));
				}
				break;
			case 0x207: // STRING: the text result of the formula before it
				pos = d + 2;
				put(formulaKey, text(b, us(b, d)));
				break;
			case 0x205: // BOOLERR
				put(key(b, d), value(b[d + 6], b[d + 7] != 0));
				break;
			}
		}
		layout();
		moved();
	}

	private static int us(byte[] b, int p) {
		return ByteUtil.readShort(b, p) & 0xFFFF;
	}

	private static int key(byte[] b, int d) {
		return us(b, d) << 8 | us(b, d + 2);
	}

	private static double ieee(byte[] b, int p) {
		return Double.longBitsToDouble(ByteUtil.readInt(b, p) & 0xFFFFFFFFL | (long) ByteUtil.readInt(b, p + 4) << 32);
	}

	private static String value(int v, boolean error) {
		return error ? ERRORS[v / 7] : MSViewerMIDlet.getProperty(v != 0 ? "true.label" : "false.label");
	}

	/**
	 * A whole number without a decimal point; others below 10^7 plainly with up to nine decimals.
	 */
	private static String number(double d) {
		if (Math.abs(d) >= 1e7) {
			return d == Math.floor(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
		}
		long v = (long) Math.floor(Math.abs(d) * 1e9 + 0.5);
		String s = Long.toString(1000000000 + v % 1000000000);
		int e = 10;
		while (e > 1 && s.charAt(e - 1) == '0') {
			e--;
		}
		return (v > 0 && d < 0 ? "-" : "") + v / 1000000000 + (e > 1 ? "." + s.substring(1, e) : "");
	}

	/**
	 * Reads a string of n characters at pos, starting with its option byte; where the characters
	 * reach next, the CONTINUE record there starts with a new option byte.
	 */
	private String text(byte[] b, int n) {
		int f = b[pos++], skip = 0;
		if ((f & 8) != 0) {
			skip = us(b, pos) * 4;
			pos += 2;
		}
		if ((f & 4) != 0) {
			skip += ByteUtil.readInt(b, pos);
			pos += 4;
		}
		StringBuffer s = new StringBuffer(n);
		while (n-- > 0) {
			if (pos == next) {
				next += 4 + us(b, pos + 2);
				pos += 4;
				f = b[pos++];
			}
			if ((f & 1) != 0) {
				s.append((char) us(b, pos));
				pos += 2;
			} else {
				s.append((char) (b[pos++] & 0xFF));
			}
		}
		pos += skip;
		return s.toString();
	}

	private void put(int key, String text) {
		cells.put(new Integer(key), text);
		rows = Math.max(rows, (key >> 8) + 1);
		cols = Math.max(cols, (key & 0xFF) + 1);
	}

	/**
	 * @return the text of a cell, or null when it is empty
	 */
	public final String cell(int r, int c) {
		return (String) cells.get(new Integer(r << 8 | c));
	}

	/**
	 * Sizes rows and columns for the viewer's font: a column is as wide as its widest text, at
	 * most twelve digits and two thirds of the screen.
	 */
	private void layout() {
		font = scaleFont(defaultFont);
		rowHeight = font.getHeight() + 2;
		headWidth = font.stringWidth(String.valueOf(rows)) + 4;
		int max = Math.min(font.stringWidth("000000000000"), (getWidth() - headWidth) * 2 / 3);
		widths = new int[cols];
		for (int c = 0; c < cols; c++) {
			widths[c] = font.stringWidth("0000");
		}
		for (Enumeration e = cells.keys(); e.hasMoreElements();) {
			Integer k = (Integer) e.nextElement();
			int c = k.intValue() & 0xFF;
			widths[c] = Math.max(widths[c], Math.min(max, font.stringWidth((String) cells.get(k)) + 4));
		}
	}

	/**
	 * Sets url to the cursor cell's text when it is a web address and repaints.
	 */
	private void moved() {
		String s = cell(row, col);
		String t = s == null ? "" : s.toLowerCase();
		url = t.startsWith("http://") || t.startsWith("https://") || t.startsWith("www.") ? s : null;
		updateView();
	}

	/** Moves the cursor by one cell, within the used range. */
	public final void onAction(int action) {
		switch (action) {
		case UP:
			row--;
			break;
		case DOWN:
			row++;
			break;
		case LEFT:
			col--;
			break;
		case RIGHT:
			col++;
			break;
		}
		row = Math.max(0, Math.min(rows - 1, row));
		col = Math.max(0, Math.min(cols - 1, col));
		moved();
	}

	/** Moves the cursor a row down; stops at the last row. */
	public final void onScrollTick() {
		if (row < rows - 1) {
			onAction(DOWN);
		}
		if (row >= rows - 1) {
			stopAutoScroll();
		}
	}

	public final void onFontChanged() {
		layout();
	}

	public final void onFullScreenChanged(boolean enabled) {
		layout();
	}

	public final void updateView() {
		repaint();
	}

	/** Shows the viewer when the last load succeeded. */
	public final void onExit() {
		if (loaded) {
			loaded = false;
			MSViewerMIDlet.getDisplay().setCurrent(this);
		}
	}

	/** The column letters: A to Z, then AA, AB and so on. */
	private static String name(int c) {
		return (c < 26 ? "" : name(c / 26 - 1)) + (char) ('A' + c % 26);
	}

	/**
	 * Paints the grid scrolled to keep the cursor in view, the scroll bars and, below them, the
	 * cursor cell's name and whole text in up to three lines.
	 */
	protected final void paint(Graphics g) {
		paintBackground(g);
		g.setFont(font);
		int w = getWidth() - BAR, fh = font.getHeight(), n = 0;
		String s = cell(row, col);
		s = name(col) + (row + 1) + (s == null ? "" : " " + s);
		String[] lines = new String[3];
		for (int i = 0; i < s.length() && n < 3; n++) {
			int e = i + 1;
			while (e < s.length() && font.substringWidth(s, i, e + 1 - i) <= getWidth() - 4) {
				e++;
			}
			lines[n] = s.substring(i, e);
			i = e;
		}
		int bottom = getHeight() - BAR - n * fh - 2;
		top = Math.min(top, row);
		while (top < row && (row - top + 2) * rowHeight > bottom) {
			top++;
		}
		left = Math.min(left, col);
		int x = headWidth;
		for (int c = left; c <= col; c++) {
			x += widths[c];
		}
		while (left < col && x > w) {
			x -= widths[left++];
		}
		for (int r = top - 1, y = 0; r < rows && y < bottom; r++, y += rowHeight) {
			x = 0;
			for (int c = left - 1; c < cols && x < w; c++) {
				int cw = c < left ? headWidth : widths[c];
				String t = r < top ? (c < left ? null : name(c)) : c < left ? String.valueOf(r + 1) : cell(r, c);
				int fill = r < top || c < left ? HEAD_COLOR : r == row && c == col ? CURSOR_COLOR : getBackgroundColor();
				box(g, x, y, cw, fill, t, w, bottom);
				x += cw;
			}
		}
		g.setClip(0, 0, getWidth(), getHeight());
		setScrollbarArea(0, cols, 0, bottom, w, BAR);
		paintScrollBar(g, 0, col, cols);
		setScrollbarArea(1, rows, w, 0, BAR, bottom);
		paintScrollBar(g, 1, row, rows);
		g.setColor(getLineColor());
		for (int i = 0; i < n; i++) {
			g.drawString(lines[i], 2, bottom + BAR + 1 + i * fh, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Paints one cell of the grid or its headers, clipped to the cell and the grid's area.
	 */
	private void box(Graphics g, int x, int y, int w, int fill, String s, int right, int bottom) {
		g.setClip(x, y, Math.min(w, right - x), Math.min(rowHeight, bottom - y));
		g.setColor(fill);
		g.fillRect(x, y, w, rowHeight);
		g.setColor(GRID_COLOR);
		g.drawRect(x - 1, y - 1, w, rowHeight);
		if (s != null) {
			g.setColor(getLineColor());
			g.drawString(s, x + 2, y + 1, Graphics.TOP | Graphics.LEFT);
		}
	}
}
