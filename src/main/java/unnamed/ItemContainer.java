package unnamed;

/**
 * Content of a list element, of a given length.
 */
public class ItemContainer {

    public int length;

    public final int getLength() {
        return length;
    }
}
