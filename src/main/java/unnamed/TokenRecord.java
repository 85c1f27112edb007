package unnamed;

/**
 * A formula token kept as its raw bytes, type byte first; each subclass gives the token's length.
 */
public abstract class TokenRecord extends DataRecord {

    private byte bytes[];

    protected TokenRecord(byte data[], int offset, int size) {
        bytes = new byte[size];
        System.arraycopy(data, offset, bytes, 0, size);
    }

    public final void writeTo(byte data[], int offset) {
        System.arraycopy(bytes, 0, data, offset, bytes.length);
    }

    public final int size() {
        return bytes.length;
    }
}
