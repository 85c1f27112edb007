package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The entries of an EntryMap, walked in the order they were added.
 */
public class EntrySet {

    public Vector list = new Vector();

    public final ObjectIterator iterator() {
        final Enumeration e = list.elements();
        return new ObjectIterator() {
            public boolean hasNext() {
                return e.hasMoreElements();
            }

            public Object next() {
                return e.nextElement();
            }
        };
    }
}
