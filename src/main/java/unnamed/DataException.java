package unnamed;

/**
 * Signals data that cannot be used.
 */
public class DataException extends Exception {
}
