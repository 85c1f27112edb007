package unnamed;

/**
 * Formula token 23 (string): type, character count, option flags, then the characters, two bytes
 * each when bit 0 of the flags is set.
 */
public final class Type23Record extends TokenRecord {

    public Type23Record(byte data[], int offset) {
        super(data, offset, 3 + (data[offset + 1] & 0xff) * ((data[offset + 2] & 1) + 1));
    }
}
