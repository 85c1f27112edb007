package unnamed;

/** Formula token 34 (function with argument count), 4 bytes. */
public final class Type34Record extends TokenRecord {

    public Type34Record(byte data[], int offset) {
        super(data, offset, 4);
    }
}
