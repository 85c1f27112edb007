package unnamed;

/** Formula token 21 (parenthesis), 1 byte. */
public final class Type21Record extends TokenRecord {

    public Type21Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
