package unnamed;

/**
 * Marks elements the user can select.
 */
public interface Selectable {
}
