/*
 * Mutable holder of one short, built empty, from a value, or from two bytes read at an offset by
 * ByteUtil.readShort. copy returns a new box with the same value, so a later change to either box
 * does not affect the other.
 */
package unnamed;

import multime.MultiME;

public final class ShortBox {

    public short value;

    static {
        MultiME.classLoaded("wt");
    }

    public ShortBox() {
    }

    public ShortBox(byte data[], int offset) {
        this(ByteUtil.readShort(data, offset));
    }

    public ShortBox(short value) {
        this.value = value;
    }

    public final ShortBox copy() throws DataException {
        ShortBox result = new ShortBox();
        result.value = value;
        return result;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wt");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
