package unnamed;

/** Formula token 10 (less or equal), 1 byte. */
public final class Type10Record extends TokenRecord {

    public Type10Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
