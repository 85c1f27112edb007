package unnamed;

/** Formula token 5 (multiplication), 1 byte. */
public final class Type5Record extends TokenRecord {

    public Type5Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
