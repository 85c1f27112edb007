package unnamed;

/**
 * One item of an ItemTable: its flags, size, index, kind and the id of its name in Names.
 */
public class ItemEntry {

    public boolean available;
    public boolean readOnly;
    public boolean hidden;
    public boolean locked;
    public int width;
    public int height;
    public int index;
    public int nameId;
    public int kind;

    public final boolean isAvailable() {
        return available;
    }

    public final boolean isReadOnly() {
        return readOnly;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final int getIndex() {
        return index;
    }

    public final int getKind() {
        return kind;
    }
}
