package unnamed;

/** Formula token 37 (area reference), 9 bytes. */
public final class Type37Record extends TokenRecord {

    public Type37Record(byte data[], int offset) {
        super(data, offset, 9);
    }
}
