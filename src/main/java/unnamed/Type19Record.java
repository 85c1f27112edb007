package unnamed;

/** Formula token 19 (unary minus), 1 byte. */
public final class Type19Record extends TokenRecord {

    public Type19Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
