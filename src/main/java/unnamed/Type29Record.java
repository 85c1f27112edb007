package unnamed;

/** Formula token 29 (boolean), 2 bytes. */
public final class Type29Record extends TokenRecord {

    public Type29Record(byte data[], int offset) {
        super(data, offset, 2);
    }
}
