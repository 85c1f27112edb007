package unnamed;

/** Formula token 4 (subtraction), 1 byte. */
public final class Type4Record extends TokenRecord {

    public Type4Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
