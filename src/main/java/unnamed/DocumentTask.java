package unnamed;

/**
 * The state of a document task: finished or not.
 */
public class DocumentTask {

	private boolean finished;

	public final synchronized void setFinished(boolean finished) {
		this.finished = finished;
	}

	public final void finish() {
		setFinished(true);
	}
}
