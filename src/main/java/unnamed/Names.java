package unnamed;

import java.util.Vector;

/**
 * Names by id; shared is the one table all items use.
 */
public final class Names {

    public static Names shared = new Names();

    public Vector texts = new Vector();

    public final String lookup(int id) {
        return (String)texts.elementAt(id);
    }
}
