package unnamed;

/** Formula token 13 (greater than), 1 byte. */
public final class Type13Record extends TokenRecord {

    public Type13Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
