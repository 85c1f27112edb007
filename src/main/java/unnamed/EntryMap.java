package unnamed;

/**
 * A map kept as a set of MapEntry objects.
 */
public class EntryMap {

    public EntrySet entrySet = new EntrySet();

    public final EntrySet entries() {
        return entrySet;
    }
}
