package unnamed;

/**
 * Marks a receiver of document content; it declares no members.
 */
public interface BaseSink {
}
