package unnamed;

/** Formula token 8 (concatenation), 1 byte. */
public final class Type8Record extends TokenRecord {

    public Type8Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
