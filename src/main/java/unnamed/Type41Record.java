package unnamed;

/** Formula token 41 (area function), 3 bytes. */
public final class Type41Record extends TokenRecord {

    public Type41Record(byte data[], int offset) {
        super(data, offset, 3);
    }
}
