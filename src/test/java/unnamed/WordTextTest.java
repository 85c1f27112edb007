package unnamed;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.BeforeClass;
import org.junit.Test;

import com.synevio.msviewer.Emulator;

/** The text a Word document shows, its links, the files it refuses and the font step limits. */
public class WordTextTest {

	static WordViewer viewer;

	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
		viewer = new WordViewer();
	}

	private static ByteBuffer buffer(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	@Test
	public void readsPiecesHidesFieldCodesAndKeepsLinks() throws Exception {
		String a = "A\u201cb\u201d ";
		String b = "\u03a9\u0013 HYPERLINK \"http://x.org/\" \u0014link\u0015\r"
				+ "\u0013 REF \u0013 QUOTE a\u0014in\u0015 \u0014res\u0015\u0007cell\u0001\u0008\rnote";
		ByteBuffer word = buffer(0x400).putInt(0x4C, a.length() + b.length() - 4);
		word.position(0x200);
		word.put(a.getBytes("Cp1252")).position(0x300);
		word.put(b.getBytes("UTF-16LE"));
		ByteBuffer table = buffer(64).put((byte) 1).putShort((short) 2).putShort((short) 0).put((byte) 2).putInt(28);
		table.putInt(0).putInt(a.length()).putInt(a.length() + b.length());
		table.putShort((short) 0).putInt(0x400 | 0x40000000).putShort((short) 0).putShort((short) 0).putInt(0x300);
		viewer.read(word.array(), table.array());
		assertEquals("A\u201cb\u201d \u03a9link\nres cell\n", viewer.text);
		assertArrayEquals(new int[] { 6, 10 }, (int[]) viewer.links.elementAt(0));
		assertEquals("[http://x.org/]", viewer.targets.toString());
	}

	private static void load(String name) throws Exception {
		Emulator.put("/word/" + name, "Phone/" + name);
		viewer.loadDocument(DocumentSource.open("Phone/" + name), null);
	}

	@Test
	public void readsUnicodeDocument() throws Exception {
		load("greek.doc");
		assertEquals("\u039a\u03b1\u03bb\u03b7\u03bc\u03ad\u03c1\u03b1 \u03ba\u03cc\u03c3\u03bc\u03b5\n"
				+ "\u03a9\u03c1\u03b1\u03af\u03b1 \u03bc\u03ad\u03c1\u03b1\n", viewer.text);
	}

	@Test
	public void refusesWord95AndEncryptedFiles() throws Exception {
		for (String name : new String[] { "w95.doc", "enc.doc" }) {
			try {
				load(name);
				fail(name);
			} catch (Exception e) {
				assertEquals(e.getMessage(), ErrorInfo.lastError);
			}
		}
		assertTrue(ErrorInfo.lastError.startsWith("encrypted"));
	}

	@Test
	public void fontStepStaysWithinTwoSteps() {
		for (int i = 0; i < 3; i++)
			viewer.increaseFont();
		assertEquals(2, viewer.fontStep);
		for (int i = 0; i < 5; i++)
			viewer.decreaseFont();
		assertEquals(-2, viewer.fontStep);
	}
}
