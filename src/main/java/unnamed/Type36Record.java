package unnamed;

/** Formula token 36 (cell reference), 5 bytes. */
public final class Type36Record extends TokenRecord {

    public Type36Record(byte data[], int offset) {
        super(data, offset, 5);
    }
}
