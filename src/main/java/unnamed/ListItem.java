/*
 * A ListElement that always reports itself selectable, copies its parent ListOwner's host when
 * constructed and reports the length of its inherited source.
 */
package unnamed;

import multime.MultiME;

public final class ListItem extends ListElement implements Selectable {


    public Host host;

    static {
        MultiME.classLoaded("wr");
    }

    public ListItem(ListOwner parent, ItemContainer container) {
        super(parent, container);
        host = parent.host;
    }

    public final boolean isSelectable() {
        return true;
    }

    public final int getLength() {
        return source.getLength();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wr");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
