package unnamed;

import java.util.Vector;

/**
 * A storage entry and the entries attached to it.
 */
public class ContainerNode extends Node {

	private final Vector children = new Vector();

	ContainerNode() {
	}

	ContainerNode(byte[] data, int offset) {
		super(data, offset);
	}

	/** @return the index of the root of the storage's entry tree */
	public final int getFirstChildIndex() {
		return child;
	}

	public final void addChild(Node node) {
		children.addElement(node);
	}

	/**
	 * @return the attached entry of that name (compared without case, as the format does), or null
	 */
	final Node getChild(String name) {
		for (int i = 0; i < children.size(); i++) {
			Node node = (Node) children.elementAt(i);
			if (node.name.equalsIgnoreCase(name))
				return node;
		}
		return null;
	}
}
