package unnamed;

import java.util.Vector;

/**
 * A list of cells in the order they were added.
 */
public class CellList {

    public Vector cells = new Vector();

    public final void addCell(ItemCell cell) {
        cells.addElement(cell);
    }
}
