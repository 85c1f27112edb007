package unnamed;

/**
 * An element of a tree, with its id, variant, properties and owner.
 */
public abstract class TreeElement {

    public int id;
    public int varis;
    public int props;
    public NodeOwner parent;

    public TreeElement(int id, int varis, int props, NodeOwner parent) {
        this.id = id;
        this.varis = varis;
        this.props = props;
        this.parent = parent;
    }

    public abstract byte getType();
}
