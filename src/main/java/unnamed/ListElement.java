package unnamed;

/**
 * An element of a list: its place in the list and the container it shows.
 */
public abstract class ListElement {

    public ItemContainer source;
    public int index;

    public ListElement(ListOwner parent, ItemContainer source) {
        this.source = source;
    }
}
