/*
 * Base type for binary records. parse reads the type byte at an offset, builds the matching
 * subclass from the same buffer and sets flags from the type range, while each subclass serializes
 * itself through writeTo and size. toText chains these two by writing into a buffer of exactly
 * size() bytes and formatting it.
 */
package unnamed;

import multime.MultiME;

public abstract class DataRecord {


    /**
     * Set by parse after the subclass is built, so it replaces anything a constructor stored: 64
     * for type bytes above 96, 32 for 65 to 96, and 0 below that.
     */
    public byte flags;

    static {
        MultiME.classLoaded("wp");
    }


    /**
     * toText passes a buffer of exactly size() bytes starting at offset, so an implementation must
     * write no more than size() bytes.
     */
    public abstract void writeTo(byte data[], int offset);

    public abstract int size();

    /**
     * Class.toString gives "class " plus the full class name, so a record prints as its concrete
     * subclass.
     */
    public String toString() {
        return getClass().toString();
    }

    /**
     * Type codes that differ by 32 or 64 mostly share one class, and only flags tells them apart:
     * 34, 66 and 98 all build a Type34Record, with flags 0, 32 and 64. Codes with no case, such as
     * 2 or 15, throw RecordParseException.
     */
    public static final DataRecord parse(byte data[], int offset) {
        // The byte is signed, so a value of 128 or more arrives negative, matches no case and
        // reaches the default branch, where its hex text is the sign-extended 32-bit form.
        byte type = data[offset];
        DataRecord record = null;
        switch(type) {
        case 1:
            record = new Type1Record(data, offset);
            break;

        case 3:
            record = new Type3Record(data, offset);
            break;

        case 4:
            record = new Type4Record(data, offset);
            break;

        case 5:
            record = new Type5Record(data, offset);
            break;

        case 6:
            record = new Type6Record(data, offset);
            break;

        case 7:
            record = new Type7Record(data, offset);
            break;

        case 8:
            record = new Type8Record(data, offset);
            break;

        case 9:
            record = new Type9Record(data, offset);
            break;

        case 10:
            record = new Type10Record(data, offset);
            break;

        case 11:
            record = new Type11Record(data, offset);
            break;

        case 12:
            record = new Type12Record(data, offset);
            break;

        case 13:
            record = new Type13Record(data, offset);
            break;

        case 33:
            record = new Type33Record(data, offset);
            break;

        case 34:
            record = new Type34Record(data, offset);
            break;

        case 14:
            record = new Type14Record(data, offset);
            break;

        case 16:
            record = new Type16Record(data, offset);
            break;

        case 18:
            record = new Type18Record(data, offset);
            break;

        case 19:
            record = new Type19Record(data, offset);
            break;

        case 21:
            record = new Type21Record(data, offset);
            break;

        case 22:
            record = new Type22Record(data, offset);
            break;

        case 23:
            record = new Type23Record(data, offset);
            break;

        case 25:
            record = new Type25Record(data, offset);
            break;

        case 29:
            record = new Type29Record(data, offset);
            break;

        case 30:
            record = new Type30Record(data, offset);
            break;

        case 31:
            record = new Type31Record(data, offset);
            break;

        case 35:
        case 67:
        case 99:
            record = new Type35Record(data, offset);
            break;

        case 36:
            record = new Type36Record(data, offset);
            break;

        case 37:
            record = new Type37Record(data, offset);
            break;

        case 39:
        case 71:
        case 103:
            record = new Type39Record(data, offset);
            break;

        case 41:
            record = new Type41Record(data, offset);
            break;

        case 57:
        case 89:
        case 121:
            record = new Type57Record(data, offset);
            break;

        case 58:
        case 90:
        case 122:
            record = new Type58Record(data, offset);
            break;

        case 59:
        case 91:
        case 123:
            record = new Type59Record(data, offset);
            break;

        case 65:
            record = new Type33Record(data, offset);
            break;

        case 66:
            record = new Type34Record(data, offset);
            break;

        case 68:
            record = new Type36Record(data, offset);
            break;

        case 69:
            record = new Type37Record(data, offset);
            break;

        case 97:
            record = new Type33Record(data, offset);
            break;

        case 98:
            record = new Type34Record(data, offset);
            break;

        case 100:
            record = new Type36Record(data, offset);
            break;

        case 101:
            record = new Type37Record(data, offset);
            break;

        default:
            // The message gives the type in hex and in decimal, so an unknown code of 20 reads "14
            // (20)".
            throw new RecordParseException(Integer.toHexString(type) + " (" + type + ")");
        }
        // Checked from the largest range down, so 97 and above take 64 before the test for values
        // above 64 is reached.
        if(type > 96) {
            record.flags = 64;
            return record;
        }
        if(type > 64) {
            record.flags = 32;
            return record;
        } else {
            record.flags = 0;
            return record;
        }
    }

    /**
     * Serializes into a fresh buffer of size() bytes and formats that buffer. Any formatting
     * exception is printed and null is returned.
     */
    public final String toText() {
        byte bytes[] = new byte[size()];
        writeTo(bytes, 0);
        try {
            return RecordFormatter.format(bytes, 0L, 0);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wp");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
