package unnamed;

/** Formula token 31 (number), 9 bytes. */
public final class Type31Record extends TokenRecord {

    public Type31Record(byte data[], int offset) {
        super(data, offset, 9);
    }
}
