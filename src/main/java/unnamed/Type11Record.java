package unnamed;

/** Formula token 11 (equal), 1 byte. */
public final class Type11Record extends TokenRecord {

    public Type11Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
