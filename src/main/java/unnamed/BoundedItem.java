/*
 * Wraps one entry of an ItemTable as a BoundedNode whose range is the overlap of the container's
 * range and the table's range. Every query method reads from that entry, and the display name is
 * looked up in the shared Names table.
 */
package unnamed;

import multime.MultiME;

public final class BoundedItem extends BoundedNode {

    public ItemEntry item;

    static {
        MultiME.classLoaded("wq");
    }

    /**
     * The lower bound is the larger of the two lower bounds and the upper bound the smaller of the
     * two upper bounds, so a container spanning 0 to 100 and a table spanning 20 to 150 give 20 to
     * 100.
     */
    public BoundedItem(ItemTable itemTable, NameTable nameTable, short itemIndex, BoundedNode container ) throws Exception {
        super(Math.max(container.lowerBound, itemTable.lowerBound), Math.min(container.upperBound, itemTable.upperBound), container);
        item = itemTable.getItem(nameTable, itemIndex);
    }

    public final boolean isAvailable() {
        return item.isAvailable();
    }

    public final boolean isReadOnly() {
        return item.isReadOnly();
    }

    public final boolean isHidden() {
        return item.isHidden();
    }

    public final int getItemWidth() {
        return item.width;
    }

    public final int getItemHeight() {
        return item.height;
    }

    public final boolean isLocked() {
        return item.isLocked();
    }

    public final int getIndex() {
        return item.getIndex();
    }

    public final String getDisplayName() {
        return Names.shared.lookup(item.nameId);
    }

    public final int getKind() {
        return item.getKind();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wq");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
