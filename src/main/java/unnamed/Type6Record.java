package unnamed;

/** Formula token 6 (division), 1 byte. */
public final class Type6Record extends TokenRecord {

    public Type6Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
