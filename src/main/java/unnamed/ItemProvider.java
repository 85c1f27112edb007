package unnamed;

/**
 * Marks lists that hand out their items by index.
 */
public interface ItemProvider {
}
