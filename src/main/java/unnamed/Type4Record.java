package unnamed;

/** Formula token 4 (subtraction), 1 bytes. */
public final class Type4Record extends TokenRecord {

    public Type4Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
