package unnamed;

/** Formula token 25 (attribute), 4 bytes. */
public final class Type25Record extends TokenRecord {

    public Type25Record(byte data[], int offset) {
        super(data, offset, 4);
    }
}
