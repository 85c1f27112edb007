package unnamed;

/**
 * Work that AppEnvironment.execute runs on a thread of its own.
 */
public abstract class BackgroundJob {

	public abstract void doJob();

	/**
	 * @return true when cancel() has any effect
	 */
	public boolean isCancellable() {
		return false;
	}

	public void cancel() {
	}
}
