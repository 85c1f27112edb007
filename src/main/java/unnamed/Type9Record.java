package unnamed;

/** Formula token 9 (less than), 1 byte. */
public final class Type9Record extends TokenRecord {

    public Type9Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
