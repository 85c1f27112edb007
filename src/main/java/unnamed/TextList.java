/*
 * Keeps text items at their own index and shows each as an ItemCell in the underlying cell list;
 * row height comes from a font table.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import multime.MultiME;

public final class TextList extends CellList implements ItemProvider {

	public int selectedIndex = -1;

	private Vector items = new Vector();

	public int fontIndex;

	public FontTable fontMetrics;

	public final ListItem getItem(int n) {
		if (items.size() > n && n >= 0) {
			return (ListItem) items.elementAt(n);
		} else {
			return null;
		}
	}

	/**
	 * Example: with 2 items, an item with index 5 grows the vector to 6, leaving slots 2 to 4
	 * null, which getItem returns as null.
	 */
	public final void addItem(ListItem item) {
		int i = item.index;
		if (i >= items.size())
			items.setSize(i + 1);
		items.setElementAt(item, i);
		addCell(new ItemCell(item));
	}

	/**
	 * fontMetrics must be set before this is called.
	 */
	public final int getItemHeight(Font font) {
		return fontMetrics.getHeight(fontIndex, font);
	}
	static {
		MultiME.classLoaded("pd");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("pd");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
