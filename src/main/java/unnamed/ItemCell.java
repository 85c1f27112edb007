package unnamed;

/**
 * A cell of a CellList showing one list item.
 */
public class ItemCell {

    public ListItem item;

    public ItemCell(ListItem item) {
        this.item = item;
    }
}
