package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.util.HexFormat;

import org.junit.BeforeClass;
import org.junit.Test;

import com.synevio.msviewer.Emulator;

/**
 * The workbook record rules of SheetViewer, on hand-made record sequences.
 */
public class SheetRecordsTest {

	@BeforeClass
	public static void startEmulator() throws Exception {
		Emulator.start(); // the viewer's canvas needs the emulated phone
	}

	/** A record in hex: id and length (little-endian), then the data. */
	private static String r(int id, String data) {
		int n = data.length() / 2;
		return String.format("%02x%02x%02x%02x", id & 255, id >> 8, n & 255, n >> 8) + data;
	}

	/** Reads a workbook of the global records and cells given, with one sheet "A" after the globals. */
	private static SheetViewer read(String globals, String cells) throws Exception {
		int sheet = 13 + globals.length() / 2 + 4;
		String book = r(0x85, String.format("%02x000000", sheet) + "0000010041") + globals + r(10, "") + cells + r(10, "");
		SheetViewer viewer = new SheetViewer();
		viewer.read(HexFormat.of().parseHex(book));
		return viewer;
	}

	private static String[] row(SheetViewer viewer, int row, int cols) {
		String[] texts = new String[cols];
		for (int c = 0; c < cols; c++) {
			texts[c] = viewer.cell(row, c);
		}
		return texts;
	}

	@Test
	public void sharedStringsGoOnInContinueRecords() throws Exception {
		// "ab"; "xyz" with a formatting run: "x" 8-bit in the SST, "yz" 16-bit after the CONTINUE
		// record's option byte, then the run; "q" starts in the CONTINUE record
		String sst = r(0xFC, "03000000" + "03000000" + "0200006162" + "030008010078")
				+ r(0x3C, "017900" + "7a00" + "00000000" + "01000071");
		String cells = r(0xFD, "000000000000" + "00000000") + r(0xFD, "000001000000" + "01000000")
				+ r(0xFD, "000002000000" + "02000000");
		assertArrayEquals(new String[] { "ab", "xyz", "q" }, row(read(sst, cells), 0, 3));
	}

	@Test
	public void numbersOfRkMulrkAndNumberRecords() throws Exception {
		// RK 1234/100, MULRK of 1.5 (float bits) and 7 (integer), NUMBER 3.0 and -0.0005
		String cells = r(0x27E, "000000000000" + "4b130000") + r(0xBD, "00000100" + "00000000f83f" + "00001e000000"
				+ "0200") + r(0x203, "000003000000" + "0000000000000840") + r(0x203, "000004000000" + "fca9f1d24d6240bf");
		assertArrayEquals(new String[] { "12.34", "1.5", "7", "3", "-0.0005" }, row(read("", cells), 0, 5));
	}

	@Test
	public void formulaResultsOfEachKind() throws Exception {
		String cells = r(6, "000000000000" + "000000000000e03f") + r(6, "000001000000" + "000000000000ffff")
				+ r(0x207, "030000616263") + r(6, "000002000000" + "010001000000ffff")
				+ r(6, "000003000000" + "020007000000ffff") + r(0x205, "000004000000" + "2a01");
		assertArrayEquals(new String[] { "0.5", "abc", "TRUE", "#DIV/0!", "#N/A" }, row(read("", cells), 0, 5));
	}

	@Test
	public void encryptedWorkbookIsAnUnknownFormat() throws Exception {
		ErrorInfo.lastError = "";
		try {
			read(r(0x2F, "0000"), "");
			fail();
		} catch (Exception e) {
			assertNotEquals("", ErrorInfo.lastError);
		}
	}
}
