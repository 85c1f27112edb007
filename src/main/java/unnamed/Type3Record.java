package unnamed;

/** Formula token 3 (addition), 1 byte. */
public final class Type3Record extends TokenRecord {

    public Type3Record(byte data[], int offset) {
        super(data, offset, 1);
    }
}
