package unnamed;

/**
 * A logging level; a logger writes the levels at or above its own.
 */
public final class LogLevel {

	public static final LogLevel DEBUG = new LogLevel("DEBUG", 0);

	public static final LogLevel INFO = new LogLevel("INFO", 1);

	public static final LogLevel MESSAGE = new LogLevel("MESSAGE", 2);

	public static final LogLevel WARNING = new LogLevel("WARNING", 3);

	public static final LogLevel ERROR = new LogLevel("ERROR", 4);

	private static final LogLevel[] LEVELS = { DEBUG, INFO, MESSAGE, WARNING, ERROR };

	public final String name;

	public final int value;

	private LogLevel(String name, int value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * @return the level of that name in any case, or null
	 */
	public static final LogLevel forName(String name) {
		for (int i = 0; name != null && i < LEVELS.length; i++) {
			if (LEVELS[i].name.equals(name.toUpperCase())) {
				return LEVELS[i];
			}
		}
		return null;
	}
}
