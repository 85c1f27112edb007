package unnamed;

/** Formula token 1 (shared formula), 5 bytes. */
public final class Type1Record extends TokenRecord {

    public Type1Record(byte data[], int offset) {
        super(data, offset, 5);
    }
}
