package unnamed;

/**
 * A compound document directory entry. The entries of a storage form a tree by their left and
 * right siblings: Tree walks the left one as the sibling and the right one as the child, so that
 * every entry ends up attached to its storage.
 */
public class Node {

	/** The index of no entry (NOSTREAM). */
	private static final int NONE = -1;

	String name = "";
	int start;
	int size;
	private int left = NONE;
	private int right = NONE;
	int child = NONE;

	Node() {
	}

	Node(byte[] data, int offset) {
		name = DocumentSource.text(data, offset, 64, 2);
		left = ByteUtil.readInt(data, offset + 68);
		right = ByteUtil.readInt(data, offset + 72);
		child = ByteUtil.readInt(data, offset + 76);
		start = ByteUtil.readInt(data, offset + 116);
		size = ByteUtil.readInt(data, offset + 120);
	}

	public static final boolean isValid(int index) {
		return index != NONE;
	}

	public final boolean isContainer() {
		return this instanceof ContainerNode;
	}

	/** @return the left sibling's index */
	public final int getSiblingIndex() {
		return left;
	}

	/** @return the right sibling's index */
	public final int getChildIndex() {
		return right;
	}
}
