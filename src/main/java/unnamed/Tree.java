/*
 * Tree of document nodes held in a NodeTable whose entry 0 is the root. One constructor starts an
 * in-memory table with a new RootNode; the other loads a table from a store record and rebuilds
 * child links from stored indices.
 */
package unnamed;

import java.io.IOException;
import java.util.Stack;

import multime.MultiME;

public final class Tree implements TreeModel {

	private NodeTable table;

	public Tree() {
		table = new MemoryNodeTable();
		addNode(new RootNode());
	}

	public Tree(int oid, DataStore store) throws IOException {
		table = NodeTableFactory.load(store.getRecord(oid));
		// The cast requires entry 0 of the loaded table to be a ContainerNode.
		walkNodes((ContainerNode) table.get(0));
	}

	public final void addNode(Node node) {
		table.add(node);

	}

	public final RootNode getRootNode() {
		return (RootNode) table.get(0);
	}

	/**
	 * Each popped node is added to container and walked when it is itself a container; the sibling
	 * is pushed before the child, so the child is popped first.
	 */
	private final void walkNodes(ContainerNode container) throws IOException {
		int child = container.getFirstChildIndex();
		if (!Node.isValid(child))
			return;
		Stack walkStack = new Stack();
		walkStack.push(table.get(child));
		while (!walkStack.empty()) {
			Node node = (Node) walkStack.pop();
			container.addChild(node);
			if (node.isContainer())
				walkNodes((ContainerNode) node);
			child = node.getSiblingIndex();
			if (Node.isValid(child))
				walkStack.push(table.get(child));
			child = node.getChildIndex();
			if (Node.isValid(child))
				walkStack.push(table.get(child));
		}
	}
	static {
		MultiME.classLoaded("pp");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("pp");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
