package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * A compound document file read through the file API, giving its streams by name: streams under
 * the mini stream cutoff from the mini stream, the others from the sectors.
 */
public final class DocumentSource implements DataStore {

	private static final byte[] SIGNATURE = { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1 };

	private final String name;
	private final byte[] data;
	private final int sectorShift;
	private final int[] fat;
	private final int miniShift;
	private final int[] miniFat;
	private final int cutoff;
	private final byte[] miniStream;
	private final RootNode root;

	/**
	 * Opens file:///path; throws DocumentFormatException when it is no compound document.
	 */
	public static final DocumentSource open(String path) throws IOException {
		ErrorInfo.lastError = "";
		FileConnection file = (FileConnection) Connector.open("file:///" + path, Connector.READ);
		byte[] data;
		try {
			data = new byte[(int) file.fileSize()];
			DataInputStream in = file.openDataInputStream();
			try {
				in.readFully(data);
			} finally {
				in.close();
			}
		} finally {
			file.close();
		}
		return new DocumentSource(path.substring(path.lastIndexOf('/') + 1), data);
	}

	/**
	 * Reads the header, the FAT (its sectors listed by the header and the DIFAT chain), the mini
	 * FAT, the directory and the mini stream.
	 */
	DocumentSource(String name, byte[] data) throws IOException {
		boolean signed = data.length >= 512;
		for (int i = 0; signed && i < 8; i++)
			signed = data[i] == SIGNATURE[i];
		if (!signed)
			throw new DocumentFormatException(name);
		this.name = name;
		this.data = data;
		sectorShift = ByteUtil.readShort(data, 0x1E);
		miniShift = ByteUtil.readShort(data, 0x20);
		int count = ByteUtil.readInt(data, 0x2C);
		int sector = 1 << sectorShift;
		byte[] table = new byte[count << sectorShift];
		int difat = ByteUtil.readInt(data, 0x44);
		int pos = 0x4C;
		int end = 512;
		for (int i = 0; i < count; i++, pos += 4) {
			if (pos == end) {
				pos = (difat + 1) << sectorShift;
				end = pos + sector - 4;
				difat = ByteUtil.readInt(data, end);
			}
			System.arraycopy(data, (ByteUtil.readInt(data, pos) + 1) << sectorShift, table, i << sectorShift, sector);
		}
		fat = ints(table);
		cutoff = ByteUtil.readInt(data, 0x38);
		miniFat = ints(getRecord(ByteUtil.readInt(data, 0x3C)));
		root = new Tree(ByteUtil.readInt(data, 0x30), this).getRootNode();
		miniStream = chain(data, fat, root.start, root.size, sectorShift, 1);
	}

	/**
	 * @return the file name of the document, without its folder
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @return the bytes of the stream of that name (in the root storage), or null when there is none
	 */
	public final byte[] getStream(String name) throws IOException {
		Node node = root.getChild(name);
		if (node == null || node.isContainer())
			return null;
		if (node.size < cutoff)
			return chain(miniStream, miniFat, node.start, node.size, miniShift, 0);
		return chain(data, fat, node.start, node.size, sectorShift, 1);
	}

	/**
	 * @return the bytes of the sector chain that starts at sector oid
	 */
	public final byte[] getRecord(int oid) {
		return chain(data, fat, oid, -1, sectorShift, 1);
	}

	/**
	 * Joins a chain of units of 1 << shift bytes; unit n starts at (n + base) << shift in source.
	 * 
	 * @param size the bytes to give, or -1 for the whole chain
	 */
	private static byte[] chain(byte[] source, int[] next, int n, int size, int shift, int base) {
		int unit = 1 << shift;
		if (size < 0) {
			size = 0;
			for (int i = n; i >= 0; i = next[i])
				size += unit;
		}
		byte[] bytes = new byte[size];
		for (int off = 0; off < size; off += unit, n = next[n])
			System.arraycopy(source, (n + base) << shift, bytes, off, Math.min(unit, size - off));
		return bytes;
	}

	private static int[] ints(byte[] bytes) {
		int[] values = new int[bytes.length / 4];
		for (int i = 0; i < values.length; i++)
			values[i] = ByteUtil.readInt(bytes, i * 4);
		return values;
	}

	/**
	 * @return the characters of data from offset up to the first 0 within length bytes, one byte
	 *         (step 1, ISO-8859-1) or two bytes (step 2, UTF-16LE) each
	 */
	static String text(byte[] data, int offset, int length, int step) {
		StringBuffer text = new StringBuffer();
		for (int i = offset; i < offset + length; i += step) {
			char c = step == 2 ? (char) ByteUtil.readShort(data, i) : (char) (data[i] & 0xFF);
			if (c == 0)
				break;
			text.append(c);
		}
		return text.toString();
	}
}
