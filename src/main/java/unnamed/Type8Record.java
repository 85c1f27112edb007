package unnamed;

/** Formula token 8 (concatenation), 1 bytes. */
public final class Type8Record extends TokenRecord {

    public Type8Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
