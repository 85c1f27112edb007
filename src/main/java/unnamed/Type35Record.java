package unnamed;

/** Formula token 35 (defined name), 5 bytes. */
public final class Type35Record extends TokenRecord {

    public Type35Record(byte data[], int offset) {
        super(data, offset, 5);
    }
}
