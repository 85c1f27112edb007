package unnamed;

/**
 * A task that AppEnvironment.schedule runs on a thread of its own: load when ready, then onDone.
 */
public interface ScheduledTask {

	public void load();

	public boolean isReady();

	public void onDone();
}
