package unnamed;

/**
 * A tree of nodes whose index 0 holds the root.
 */
public interface TreeModel {
}
