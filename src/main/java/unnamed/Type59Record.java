package unnamed;

/** Formula token 59 (3-D area reference), 11 bytes. */
public final class Type59Record extends TokenRecord {

    public Type59Record(byte data[], int offset) {
        super(data, offset, 11);
    }
}
