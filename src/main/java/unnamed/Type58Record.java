package unnamed;

/** Formula token 58 (3-D cell reference), 7 bytes. */
public final class Type58Record extends TokenRecord {

    public Type58Record(byte data[], int offset) {
        super(data, offset, 7);
    }
}
