package unnamed;

/** Formula token 22 (missing argument), 1 byte. */
public final class Type22Record extends TokenRecord {

    public Type22Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
