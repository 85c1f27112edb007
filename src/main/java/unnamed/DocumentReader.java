package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A document's summary properties, read from its "\005SummaryInformation" property set.
 */
public final class DocumentReader {

	/** The property ids shown, in their order on screen. */
	private static final int[] IDS = { 2, 3, 4, 5, 6, 8, 18, 12, 13, 14, 15, 16 };

	/** The bundle keys of the labels of IDS. */
	static final String[] KEYS = { "info.title", "info.subject", "info.author", "info.keywords", "info.comments", "info.lastAuthor",
			"info.application", "info.created", "info.saved", "info.pages", "info.words", "info.chars" };

	/** The text of each property of IDS, or null when the file holds none. */
	final String[] values = new String[IDS.length];

	private DocumentReader() {
	}

	/**
	 * @return the summary properties of the document at path, or null when it has none
	 */
	public static final DocumentReader read(String path) throws Exception {
		byte[] data = DocumentSource.open(path).getStream("\005SummaryInformation");
		if (data == null)
			return null;
		DocumentReader document = new DocumentReader();
		int section = ByteUtil.readInt(data, 44);
		int count = ByteUtil.readInt(data, section + 4);
		int codePage = 1252;
		for (int i = 0; i < count; i++)
			if (ByteUtil.readInt(data, section + 8 + i * 8) == 1)
				codePage = ByteUtil.readShort(data, section + ByteUtil.readInt(data, section + 12 + i * 8) + 4) & 0xFFFF;
		for (int i = 0; i < count; i++) {
			int id = ByteUtil.readInt(data, section + 8 + i * 8);
			for (int k = 0; k < IDS.length; k++)
				if (IDS[k] == id)
					document.values[k] = value(data, section + ByteUtil.readInt(data, section + 12 + i * 8), codePage);
		}
		return document;
	}

	/**
	 * @return the text of the typed value at offset: a string, a 4-byte integer or a date; null for
	 *         a date of 0 (not set) or any other type
	 */
	private static String value(byte[] data, int offset, int codePage) throws UnsupportedEncodingException {
		// A string's length, a 4-byte integer's value or a date's low half.
		int length = ByteUtil.readInt(data, offset + 4);
		switch (ByteUtil.readShort(data, offset)) {
		case 3:
			return String.valueOf(length);
		case 30:
			if (codePage == 65001) {
				String text = new String(data, offset + 8, length, "UTF-8");
				return text.indexOf(0) < 0 ? text : text.substring(0, text.indexOf(0));
			}
			return DocumentSource.text(data, offset + 8, length, codePage == 1200 ? 2 : 1);
		case 31:
			return DocumentSource.text(data, offset + 8, length * 2, 2);
		case 64:
			long time = (length & 0xFFFFFFFFL) | (long) ByteUtil.readInt(data, offset + 8) << 32;
			if (time == 0)
				return null;
			Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			c.setTime(new Date(time / 10000 - 11644473600000L));
			return c.get(Calendar.YEAR) + "-" + two(c.get(Calendar.MONTH) + 1) + "-" + two(c.get(Calendar.DAY_OF_MONTH)) + " "
					+ two(c.get(Calendar.HOUR_OF_DAY)) + ":" + two(c.get(Calendar.MINUTE));
		}
		return null;
	}

	private static String two(int n) {
		return n < 10 ? "0" + n : String.valueOf(n);
	}
}
