package unnamed;

/**
 * Runs background jobs and scheduled tasks, each on a thread of its own, so the screen stays live.
 */
public final class AppEnvironment {

	private static AppEnvironment instance;

	/**
	 * @return the one environment, created on first use
	 */
	public static final synchronized AppEnvironment getInstance() {
		if (instance == null) {
			instance = new AppEnvironment();
		}
		return instance;
	}

	public final void execute(final BackgroundJob job) {
		new Thread() {
			public void run() {
				job.doJob();
			}
		}.start();
	}

	/**
	 * Runs load and then onDone when the task says it is ready; otherwise nothing runs.
	 */
	public final void schedule(final ScheduledTask task) {
		new Thread() {
			public void run() {
				if (task.isReady()) {
					task.load();
					task.onDone();
				}
			}
		}.start();
	}
}
