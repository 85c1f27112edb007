package unnamed;

/** Formula token 30 (integer), 3 bytes. */
public final class Type30Record extends TokenRecord {

    public Type30Record(byte data[], int offset) {
        super(data, offset, 3);
    }
}
