package unnamed;

/** Formula token 33 (function), 3 bytes. */
public final class Type33Record extends TokenRecord {

    public Type33Record(byte data[], int offset) {
        super(data, offset, 3);
    }
}
