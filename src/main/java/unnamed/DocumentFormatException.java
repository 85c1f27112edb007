package unnamed;

import java.io.IOException;

/**
 * The file is no compound document at all.
 */
public final class DocumentFormatException extends IOException {

	public DocumentFormatException(String message) {
		super(message);
	}
}
