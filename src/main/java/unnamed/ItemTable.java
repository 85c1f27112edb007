package unnamed;

/**
 * The items of a range lowerBound to upperBound, by index.
 */
public class ItemTable {

    public int lowerBound;
    public int upperBound;
    public ItemEntry items[];

    public final ItemEntry getItem(NameTable nameTable, short index) {
        return items[index];
    }
}
