package unnamed;

/** Formula token 12 (greater or equal), 1 byte. */
public final class Type12Record extends TokenRecord {

    public Type12Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
