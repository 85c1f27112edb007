/*
 * Keeps nodes in a Vector in the order added; get returns the node at that insertion index.
 */
package unnamed;

import java.util.Vector;

/**
 * A node table held in memory.
 */
public final class MemoryNodeTable implements NodeTable {

	private final Vector nodes = new Vector();

	public final void add(Node node) {
		nodes.addElement(node);
	}

	public final Node get(int index) {
		return (Node) nodes.elementAt(index);
	}
}
