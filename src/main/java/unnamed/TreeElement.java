package unnamed;

/**
 * An element of a tree, with its id, variant, properties and owner.
 */
public abstract class TreeElement {

    public int id;
    public int variant;
    public int props;
    public NodeOwner parent;

    public TreeElement(int id, int variant, int props, NodeOwner parent) {
        this.id = id;
        this.variant = variant;
        this.props = props;
        this.parent = parent;
    }

    public abstract byte getType();
}
