package unnamed;

/** Formula token 5 (multiplication), 1 bytes. */
public final class Type5Record extends TokenRecord {

    public Type5Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
