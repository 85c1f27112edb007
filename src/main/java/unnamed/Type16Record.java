package unnamed;

/** Formula token 16 (union), 1 bytes. */
public final class Type16Record extends TokenRecord {

    public Type16Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
