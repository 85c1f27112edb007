package unnamed;

/**
 * Thrown by DataRecord.parse for a type code it has no record for.
 */
public class RecordParseException extends RuntimeException {

    public RecordParseException(String message) {
        super(message);
    }
}
