package unnamed;

/**
 * The last format a reader met and could not read; empty when there is none.
 */
public final class ErrorInfo {

	public static String lastError = "";

	private ErrorInfo() {
	}
}
