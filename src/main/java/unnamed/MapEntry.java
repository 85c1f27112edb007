/*
 * Pairs a key with a value; both fields are public and can change after construction.
 */
package unnamed;

/**
 * A key and its value.
 */
public class MapEntry {

    public Object key;
    public Object value;

    public MapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }
}
