package unnamed;

/**
 * A view of a document.
 */
public interface DocumentView {

	/**
	 * Runs when the task that opened the document ends.
	 */
	public void onExit();
}
