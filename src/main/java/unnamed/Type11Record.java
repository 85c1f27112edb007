package unnamed;

/** Formula token 11 (equal), 1 bytes. */
public final class Type11Record extends TokenRecord {

    public Type11Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
