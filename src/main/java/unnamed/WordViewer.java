package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * Shows the main text of a Word 97 document (.doc): its paragraphs wrapped to the screen width
 * and scrolled by lines and screens; field codes are hidden and a hyperlink's target is offered
 * in url while its text is on screen.
 */
public final class WordViewer extends DocumentViewer {

	/** The characters of cp1252 bytes 0x80..0x9F. */
	private static final String CP1252 = "\u20ac\u0081\u201a\u0192\u201e\u2026\u2020\u2021\u02c6\u2030\u0160\u2039\u0152\u008d\u017d\u008f"
			+ "\u0090\u2018\u2019\u201c\u201d\u2022\u2013\u2014\u02dc\u2122\u0161\u203a\u0153\u009d\u017e\u0178";

	/** Width of the vertical scroll bar in pixels. */
	private static final int BAR = 6;

	/** The document's main text; each paragraph ends with '\n'. */
	public String text = "";

	/** The text range {start, end} of each hyperlink; targets holds its target at the same index. */
	public final Vector links = new Vector();

	public final Vector targets = new Vector();

	/** The wrapped lines as text ranges {start, end}. */
	public final Vector lines = new Vector();

	/** The first line on screen. */
	public int top;

	/** The number of lines a screen shows. */
	public int rows = 1;

	/** The font and the screen size of the last wrap. */
	private Font font;

	private int wrapWidth;

	private int wrapHeight;

	/** Set by a successful loadDocument; onExit then shows the viewer and clears it. */
	private boolean loaded;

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
	 * Reads the FIB of "WordDocument" and the text through the table stream it names; a Word 6/95
	 * or encrypted file sets ErrorInfo.lastError and throws.
	 */
	public final void loadDocument(DocumentSource source, DocumentTask task) throws Exception {
		loaded = false;
		top = 0;
		url = null;
		setDocTitle(source.getName());
		byte[] word = source.getStream("WordDocument");
		int flags = ByteUtil.readShort(word, 10);
		if (ByteUtil.readShort(word, 0) != (short) 0xA5EC || ByteUtil.readShort(word, 2) < 106
				|| (flags & 0x100) != 0) {
			ErrorInfo.lastError = (flags & 0x100) != 0 ? "encrypted Word document" : "Word 6/95 document";
			throw new Exception(ErrorInfo.lastError);
		}
		read(word, source.getStream((flags & 0x200) != 0 ? "1Table" : "0Table"));
		layout();
		loaded = true;
	}

	/**
	 * Reads the main text (ccpText characters) through the piece table of the CLX: 8-bit pieces
	 * as cp1252, the others as UTF-16. Field codes are dropped and results kept; a HYPERLINK
	 * field's result becomes a link. Paragraph marks end paragraphs, cell marks read as spaces
	 * and picture placeholders are dropped.
	 */
	final void read(byte[] word, byte[] table) {
		StringBuffer out = new StringBuffer();
		// per open field: its code while in the code, then the range of its result
		Vector fields = new Vector();
		int hidden = 0;
		links.removeAllElements();
		targets.removeAllElements();
		int ccp = ByteUtil.readInt(word, 0x4C);
		int p = ByteUtil.readInt(word, 0x1A2);
		while (table[p] == 1) {
			p += 3 + ByteUtil.readShort(table, p + 1);
		}
		int n = (ByteUtil.readInt(table, p + 1) - 4) / 12;
		p += 5;
		for (int k = 0; k < n; k++) {
			int cp = ByteUtil.readInt(table, p + 4 * k);
			int end = Math.min(ByteUtil.readInt(table, p + 4 * k + 4), ccp);
			int fc = ByteUtil.readInt(table, p + 4 * n + 6 + 8 * k);
			for (int i = 0; cp + i < end; i++) {
				char c;
				if ((fc & 0x40000000) != 0) {
					c = (char) (word[(fc & 0x3FFFFFFF) / 2 + i] & 0xff);
					if (c >= 0x80 && c < 0xA0)
						c = CP1252.charAt(c - 0x80);
				} else {
					c = (char) ByteUtil.readShort(word, fc + 2 * i);
				}
				if (c == 0x13) {
					fields.addElement(new StringBuffer());
					hidden++;
				} else if (c == 0x14 || c == 0x15) {
					if (fields.isEmpty())
						continue;
					Object f = fields.lastElement();
					if (f instanceof StringBuffer) {
						hidden--;
						String code = f.toString().trim();
						f = new int[] { out.length(), 0 };
						fields.setElementAt(f, fields.size() - 1);
						if (code.startsWith("HYPERLINK") && code.indexOf("\\l") < 0) {
							code = code.substring(9).trim();
							int q = code.indexOf('"', 1);
							links.addElement(f);
							targets.addElement(code.startsWith("\"") && q > 0 ? code.substring(1, q) : code);
						}
					}
					if (c == 0x15) {
						((int[]) f)[1] = out.length();
						fields.removeElementAt(fields.size() - 1);
					}
				} else if (hidden > 0) {
					if (fields.lastElement() instanceof StringBuffer)
						((StringBuffer) fields.lastElement()).append(c);
				} else if (c == 13 || c == 11 || c == 12) {
					out.append('\n');
				} else if (c == 7) {
					out.append(' ');
				} else if (c != 1 && c != 8) {
					out.append(c);
				}
			}
		}
		text = out.toString();
	}

	/**
	 * Wraps the paragraphs at spaces (inside a longer word where it has none) to the width in
	 * pixels.
	 */
	private void wrap(int width) {
		lines.removeAllElements();
		int n = text.length();
		for (int s = 0; s < n; s++) {
			int end = text.indexOf('\n', s);
			if (end < 0)
				end = n;
			do {
				int j = s;
				int space = -1;
				for (int w = 0; j < end; j++) {
					char c = text.charAt(j);
					if (c == ' ')
						space = j;
					w += font.charWidth(c);
					if (w > width)
						break;
				}
				if (j < end && space >= s)
					j = space + 1;
				else if (j == s && j < end)
					j++;
				lines.addElement(new int[] { s, j });
				s = j;
			} while (s < end);
		}
	}

	/**
	 * Wraps the text again in the viewer's font for the current screen size.
	 */
	private void layout() {
		font = scaleFont(defaultFont);
		wrapWidth = getWidth();
		wrapHeight = getHeight();
		rows = Math.max(1, (getBottomLimit() - Y_PADDING) / font.getHeight());
		wrap(getRightLimit() - BAR - 2 - X_PADDING);
		setScrollbarArea(1, last() + 1, getRightLimit() - BAR, Y_PADDING, BAR, getBottomLimit() - Y_PADDING);
		scrollTo(top);
	}

	/**
	 * @return the last line that can be the first on screen
	 */
	private int last() {
		return Math.max(0, lines.size() - rows);
	}

	/**
	 * Shows the text from that line (clamped), with url the target of the first link on screen.
	 */
	private void scrollTo(int line) {
		top = Math.max(0, Math.min(line, last()));
		url = null;
		if (!lines.isEmpty()) {
			int from = ((int[]) lines.elementAt(top))[0];
			int to = ((int[]) lines.elementAt(Math.min(top + rows, lines.size()) - 1))[1];
			for (int i = links.size() - 1; i >= 0; i--) {
				int[] r = (int[]) links.elementAt(i);
				if (r[0] < to && r[1] > from)
					url = (String) targets.elementAt(i);
			}
		}
		repaint();
	}

	/**
	 * DOWN and UP scroll one line, RIGHT and LEFT one screen.
	 */
	public final void onAction(int action) {
		switch (action) {
		case DOWN:
			scrollTo(top + 1);
			break;
		case UP:
			scrollTo(top - 1);
			break;
		case RIGHT:
			scrollTo(top + rows);
			break;
		case LEFT:
			scrollTo(top - rows);
			break;
		}
	}

	/**
	 * Scrolls one line; at the end auto scroll stops.
	 */
	public final void onScrollTick() {
		if (top >= last())
			stopAutoScroll();
		else
			scrollTo(top + 1);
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

	/**
	 * Shows the viewer when the last load succeeded.
	 */
	public final void onExit() {
		if (loaded) {
			loaded = false;
			MSViewerMIDlet.getDisplay().setCurrent(this);
		}
	}

	protected final void paint(Graphics g) {
		if (getWidth() != wrapWidth || getHeight() != wrapHeight)
			layout();
		paintBackground(g);
		g.setColor(getLineColor());
		g.setFont(font);
		for (int k = 0; k < rows && top + k < lines.size(); k++) {
			int[] l = (int[]) lines.elementAt(top + k);
			g.drawSubstring(text, l[0], l[1] - l[0], X_PADDING, Y_PADDING + k * font.getHeight(),
					Graphics.TOP | Graphics.LEFT);
		}
		paintScrollBar(g, 1, top, last() + 1);
	}
}
