package unnamed;

/** Formula token 57 (external name), 7 bytes. */
public final class Type57Record extends TokenRecord {

    public Type57Record(byte data[], int offset) {
        super(data, offset, 7);
    }
}
