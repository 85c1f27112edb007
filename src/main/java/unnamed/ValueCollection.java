/*
 * Holds an EntryMap as a view of its values; mapOf hands back that same map.
 */
package unnamed;

/**
 * The values of an EntryMap.
 */
public class ValueCollection {

    private EntryMap map;

    public ValueCollection(EntryMap map) {
        this.map = map;
    }

    public static final EntryMap mapOf(ValueCollection values) {
        return values.map;
    }
}
