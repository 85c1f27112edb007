package unnamed;

/** Formula token 14 (not equal), 1 byte. */
public final class Type14Record extends TokenRecord {

    public Type14Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
