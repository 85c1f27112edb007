package unnamed;

import multime.MultiME;

/**
 * Base for fixed-layout binary records. Each subclass serializes itself with writeTo and reports
 * its byte length through size().
 */
public abstract class DataRecord {


    /**
     * Set by parse from the type byte: 0 for codes up to 64, 32 for 65 to 96, 64 for 97 and above.
     */
    public byte flags;

    static {
        MultiME.classLoaded("wp");
    }


    /**
     * Must write exactly size() bytes starting at offset, because toText allocates a buffer of
     * that length.
     */
    public abstract void writeTo(byte data[], int offset);

    public abstract int size();

    public String toString() {
        return getClass().toString();
    }

    /**
     * Reads the type byte at offset and passes the whole record, type byte included, to the
     * matching subclass. Codes 65 to 101 are variants that share a class with the code 32 or 64
     * below them; for example 0x21, 0x41 and 0x61 all build a Type33Record.
     */
    public static final DataRecord parse(byte data[], int offset) {
        // Java bytes are signed, so codes 128 and above arrive negative and fall through to the
        // default branch.
        byte type = data[offset];
        DataRecord record = null;
        switch(type) {
        case 1: // '\001'
            record = new Type1Record(data, offset);
            break;

        case 3: // '\003'
            record = new Type3Record(data, offset);
            break;

        case 4: // '\004'
            record = new Type4Record(data, offset);
            break;

        case 5: // '\005'
            record = new Type5Record(data, offset);
            break;

        case 6: // '\006'
            record = new Type6Record(data, offset);
            break;

        case 7: // '\007'
            record = new Type7Record(data, offset);
            break;

        case 8: // '\b'
            record = new Type8Record(data, offset);
            break;

        case 9: // '\t'
            record = new Type9Record(data, offset);
            break;

        case 10: // '\n'
            record = new Type10Record(data, offset);
            break;

        case 11: // '\013'
            record = new Type11Record(data, offset);
            break;

        case 12: // '\f'
            record = new Type12Record(data, offset);
            break;

        case 13: // '\r'
            record = new Type13Record(data, offset);
            break;

        case 33: // '!'
            record = new Type33Record(data, offset);
            break;

        case 34: // '"'
            record = new Type34Record(data, offset);
            break;

        case 14: // '\016'
            record = new Type14Record(data, offset);
            break;

        case 16: // '\020'
            record = new Type16Record(data, offset);
            break;

        case 18: // '\022'
            record = new Type18Record(data, offset);
            break;

        case 19: // '\023'
            record = new Type19Record(data, offset);
            break;

        case 21: // '\025'
            record = new Type21Record(data, offset);
            break;

        case 22: // '\026'
            record = new Type22Record(data, offset);
            break;

        case 23: // '\027'
            record = new Type23Record(data, offset);
            break;

        case 25: // '\031'
            record = new Type25Record(data, offset);
            break;

        case 29: // '\035'
            record = new Type29Record(data, offset);
            break;

        case 30: // '\036'
            record = new Type30Record(data, offset);
            break;

        case 31: // '\037'
            record = new Type31Record(data, offset);
            break;

        case 35: // '#'
        case 67: // 'C'
        case 99: // 'c'
            record = new Type35Record(data, offset);
            break;

        case 36: // '$'
            record = new Type36Record(data, offset);
            break;

        case 37: // '%'
            record = new Type37Record(data, offset);
            break;

        case 39: // '\''
        case 71: // 'G'
        case 103: // 'g'
            record = new Type39Record(data, offset);
            break;

        case 41: // ')'
            record = new Type41Record(data, offset);
            break;

        case 57: // '9'
        case 89: // 'Y'
        case 121: // 'y'
            record = new Type57Record(data, offset);
            break;

        case 58: // ':'
        case 90: // 'Z'
        case 122: // 'z'
            record = new Type58Record(data, offset);
            break;

        case 59: // ';'
        case 91: // '['
        case 123: // '{'
            record = new Type59Record(data, offset);
            break;

        case 65: // 'A'
            record = new Type33Record(data, offset);
            break;

        case 66: // 'B'
            record = new Type34Record(data, offset);
            break;

        case 68: // 'D'
            record = new Type36Record(data, offset);
            break;

        case 69: // 'E'
            record = new Type37Record(data, offset);
            break;

        case 97: // 'a'
            record = new Type33Record(data, offset);
            break;

        case 98: // 'b'
            record = new Type34Record(data, offset);
            break;

        case 100: // 'd'
            record = new Type36Record(data, offset);
            break;

        case 101: // 'e'
            record = new Type37Record(data, offset);
            break;

        case 2: // '\002'
        case 15: // '\017'
        case 17: // '\021'
        case 20: // '\024'
        case 24: // '\030'
        case 26: // '\032'
        case 27: // '\033'
        case 28: // '\034'
        case 32: // ' '
        case 38: // '&'
        case 40: // '('
        case 42: // '*'
        case 43: // '+'
        case 44: // ','
        case 45: // '-'
        case 46: // '.'
        case 47: // '/'
        case 48: // '0'
        case 49: // '1'
        case 50: // '2'
        case 51: // '3'
        case 52: // '4'
        case 53: // '5'
        case 54: // '6'
        case 55: // '7'
        case 56: // '8'
        case 60: // '<'
        case 61: // '='
        case 62: // '>'
        case 63: // '?'
        case 64: // '@'
        case 70: // 'F'
        case 72: // 'H'
        case 73: // 'I'
        case 74: // 'J'
        case 75: // 'K'
        case 76: // 'L'
        case 77: // 'M'
        case 78: // 'N'
        case 79: // 'O'
        case 80: // 'P'
        case 81: // 'Q'
        case 82: // 'R'
        case 83: // 'S'
        case 84: // 'T'
        case 85: // 'U'
        case 86: // 'V'
        case 87: // 'W'
        case 88: // 'X'
        case 92: // '\\'
        case 93: // ']'
        case 94: // '^'
        case 95: // '_'
        case 96: // '`'
        case 102: // 'f'
        default:
            // Unassigned codes throw here instead of returning null. The message gives hex and
            // then decimal, e.g. "2 (2)", or "ffffff80 (-128)" for a negative byte.
            throw new RecordParseException(Integer.toHexString(type) + " (" + type + ")");
        }
        // Flags are set after construction, so they replace anything the subclass constructor
        // stored. For example, 'c' (99) gives 64, 'C' (67) gives 32 and '#' (35) gives 0.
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

    /**
     * Repeats the static initializer's work so it can be run again on demand.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wp");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
