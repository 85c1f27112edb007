package unnamed;

/** Formula token 7 (power), 1 byte. */
public final class Type7Record extends TokenRecord {

    public Type7Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
