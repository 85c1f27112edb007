package unnamed;

/** Formula token 39 (area error), 7 bytes. */
public final class Type39Record extends TokenRecord {

    public Type39Record(byte data[], int offset) {
        super(data, offset, 7);
    }
}
