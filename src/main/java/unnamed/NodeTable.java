package unnamed;

/**
 * The nodes of a tree by index.
 */
public interface NodeTable {

	void add(Node node);

	Node get(int index);
}
