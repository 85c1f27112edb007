package unnamed;

/**
 * Hex dump of a byte array: lines of up to 16 bytes, each led by its eight-digit address.
 */
public final class RecordFormatter {

    private RecordFormatter() {
    }

    /**
     * Dumps data from index on; the first byte is shown at address offset.
     */
    public static final String format(byte data[], long offset, int index) {
        StringBuffer text = new StringBuffer();
        for(int i = index; i < data.length; i++) {
            if((i - index) % 16 == 0) {
                if(i > index) {
                    text.append('\n');
                }
                hex(text, offset + i - index, 8);
            }
            text.append(' ');
            hex(text, data[i], 2);
        }
        return text.append('\n').toString();
    }

    private static void hex(StringBuffer text, long value, int digits) {
        while(--digits >= 0) {
            text.append("0123456789ABCDEF".charAt((int)(value >> digits * 4) & 15));
        }
    }
}
