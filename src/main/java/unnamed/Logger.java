/*
 * Prints log lines to MultiME.out, each prefixed with its level's name in brackets, when the
 * line's level passes the minimum fixed at construction. Each public method picks a level and
 * passes through log.
 */
package unnamed;

import multime.MultiME;

/**
 * Writes log lines at or above its level to MultiME.out.
 */
public final class Logger {

	private final LogLevel level;

	public Logger(LogLevel level) {
		this.level = level;
	}

	/**
	 * A level passes when its value is at least the configured level's value, so an equal level is
	 * printed.
	 */
	public final boolean isEnabled(LogLevel l) {
		return l.value >= level.value;
	}

	private final void log(LogLevel l, String message) {
		if (isEnabled(l)) {
			MultiME.out.println("[" + l.name + "] " + message);
		}
	}

	public final void debug(String message) {
		log(LogLevel.DEBUG, message);
	}

	public final void info(String message) {
		log(LogLevel.INFO, message);
	}

	public final void message(String message) {
		log(LogLevel.MESSAGE, message);
	}

	public final void warning(String message) {
		log(LogLevel.WARNING, message);
	}

	public final void error(String message, Throwable t) {
		log(LogLevel.ERROR, message + " " + t);
	}

	/**
	 * Logs at MESSAGE, not ERROR, so it is filtered like message.
	 */
	public final void exception(String message, Throwable t) {
		log(LogLevel.MESSAGE, message + " " + t);
	}
}
