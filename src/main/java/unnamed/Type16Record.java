package unnamed;

/** Formula token 16 (union), 1 byte. */
public final class Type16Record extends TokenRecord {

    public Type16Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
