package unnamed;

/**
 * Owner of TreeElements.
 */
public interface NodeOwner {
}
