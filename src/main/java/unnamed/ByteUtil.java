/*
 * Builds little-endian int and short values from byte arrays, lowest byte first.
 */
package unnamed;

/**
 * Reads little-endian numbers from byte arrays.
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    public static final int readInt(byte data[], int offset) {
        return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8 | (data[offset + 2] & 0xff) << 16
                | data[offset + 3] << 24;
    }

    public static final short readShort(byte data[], int offset) {
        // The high byte keeps its sign, so bytes 34 12 give 0x1234 and FE FF give -2.
        return (short)((data[offset] & 0xff) | data[offset + 1] << 8);
    }
}
