/*
 * Builds compound files byte by byte with 512- or 4096-byte sectors and checks three things.
 * DocumentSource must return streams by name, both from the mini stream and from regular sectors.
 * Tree must hang each directory entry under its own storage. A file with a broken signature must
 * be refused.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/**
 * Tree and DocumentSource on small compound files built here, with 512- and 4096-byte sectors.
 */
public class CompoundFileTest {

	/**
	 * Sector 0 FAT (listed 109 times in the header and once in a DIFAT sector), 1-2 directory, 3 mini
	 * FAT, 4 mini stream (Small, Dir/Inner), 5... Big. Root members: Small, its left sibling Big,
	 * its right sibling the storage Dir.
	 */
	static byte[] build(int shift) {
		// Sector n starts at byte (n + 1) << shift, after the header, and Big fills sectors 5 to
		// difat - 1. For shift 9, 4999 >> 9 = 9 gives difat = 15 and ten sectors (5120 bytes); for
		// shift 12, difat = 7 and two sectors.
		int size = 1 << shift, difat = 5 + (4999 >> shift) + 1;
		ByteBuffer b = ByteBuffer.allocate((difat + 2) << shift).order(ByteOrder.LITTLE_ENDIAN);
		b.putLong(0, 0xE11AB1A1E011CFD0L).putShort(0x1E, (short) shift).putShort(0x20, (short) 6);
		// The 110 declared FAT sectors are the 109 header slots plus the one DIFAT slot, and all
		// of them name sector 0.
		b.putInt(0x2C, 110).putInt(0x30, 1).putInt(0x38, 4096).putInt(0x3C, 3).putInt(0x44, difat);
		for (int i = 0; i < 109; i++)
			b.putInt(0x4C + i * 4, 0);
		int[] fat = new int[size / 4];
		java.util.Arrays.fill(fat, -1);
		// -3 marks sector 0 as FAT, directory sector 1 chains to 2, and the mini FAT (3) and mini
		// stream (4) are one sector each; -2 ends every chain, the DIFAT sector gets -4 and all
		// other sectors -1.
		System.arraycopy(new int[] { -3, 2, -2, -2, -2 }, 0, fat, 0, 5);
		for (int i = 5; i < difat; i++)
			fat[i] = i + 1 < difat ? i + 1 : -2;
		fat[difat] = -4;
		for (int i = 0; i < fat.length; i++) {
			b.putInt(size + i * 4, fat[i]).putInt((difat + 1 << shift) + i * 4, -1);
			// Mini FAT in sector 3: Small's 100 bytes chain mini sectors 0 to 1, and Inner fits in
			// mini sector 2, which is why the root's size is 3 × 64 = 192.
			b.putInt((4 << shift) + i * 4, i < 3 ? new int[] { 1, -2, -2 }[i] : -1);
		}
		// The DIFAT sector's first slot repeats sector 0, and its last int, -2, ends the DIFAT
		// chain.
		b.putInt((difat + 1 << shift), 0).putInt((difat + 2 << shift) - 4, -2);
		entry(b, shift, 0, "Root Entry", 5, -1, -1, 1, 4, 192);
		entry(b, shift, 1, "Small", 2, 2, 3, -1, 0, 100);
		entry(b, shift, 2, "Big", 2, -1, -1, -1, 5, 5000);
		entry(b, shift, 3, "Dir", 1, -1, -1, 4, 0, 0);
		entry(b, shift, 4, "Inner", 2, -1, -1, -1, 2, 10);
		b.position(5 << shift);
		b.put(bytes(100, 1)).position((5 << shift) + 128);
		b.put(bytes(10, 3)).position(6 << shift);
		b.put(bytes(5000, 2));
		return b.array();
	}

	private static void entry(ByteBuffer b, int shift, int index, String name, int type, int left, int right, int child,
			int start, int size) {
		int at = (2 << shift) + index * 128;
		for (int i = 0; i < name.length(); i++)
			b.putChar(at + i * 2, name.charAt(i));
		b.putShort(at + 64, (short) (name.length() * 2 + 2)).put(at + 66, (byte) type);
		b.putInt(at + 68, left).putInt(at + 72, right).putInt(at + 76, child).putInt(at + 116, start).putInt(at + 120, size);
	}

	private static byte[] bytes(int length, int seed) {
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++)
			bytes[i] = (byte) (i * 7 + seed);
		return bytes;
	}

	@Test
	public void givesStreamsByNameAndAttachesEveryEntryToItsStorage() throws Exception {
		// Runs once with shift 9 and once with shift 12.
		for (int shift = 9; shift <= 12; shift += 3) {
			DocumentSource source = new DocumentSource("a.doc", build(shift));
			assertArrayEquals(bytes(100, 1), source.getStream("Small"));
			assertArrayEquals(bytes(5000, 2), source.getStream("Big"));
			// Inner lies under Dir, not under the root, and a name lookup on the source does not
			// reach it.
			assertNull(source.getStream("Inner"));
			RootNode root = new Tree(1, source).getRootNode();
			assertNull(root.getChild("Inner"));
			assertNotNull(((ContainerNode) root.getChild("Dir")).getChild("Inner"));
		}
	}

	@Test
	public void newTreeHoldsARootNode() {
		assertNotNull(new Tree().getRootNode());
	}

	@Test(expected = DocumentFormatException.class)
	public void refusesAFileWithoutTheSignature() throws Exception {
		byte[] file = build(9);
		file[7] = 0;
		new DocumentSource("a.doc", file);
	}
}
