package unnamed;

/** Formula token 18 (unary plus), 1 byte. */
public final class Type18Record extends TokenRecord {

    public Type18Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
