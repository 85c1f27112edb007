package unnamed;

/**
 * The root storage entry; its start and size are those of the mini stream.
 */
public final class RootNode extends ContainerNode {

	public RootNode() {
	}

	RootNode(byte[] data, int offset) {
		super(data, offset);
	}
}
