package unnamed;

/**
 * Builds the node table of a compound document directory.
 */
public final class NodeTableFactory {

	private NodeTableFactory() {
	}

	/**
	 * @param data the directory: 128-byte entries, numbered from 0 (the root entry)
	 * @return one node per entry: a RootNode for the root, a ContainerNode for a storage, a Node
	 *         for any other entry
	 */
	public static final NodeTable load(byte[] data) {
		NodeTable table = new MemoryNodeTable();
		for (int offset = 0; offset + 128 <= data.length; offset += 128) {
			int type = data[offset + 66];
			table.add(type == 5 ? new RootNode(data, offset) : type == 1 ? new ContainerNode(data, offset) : new Node(data, offset));
		}
		return table;
	}
}
