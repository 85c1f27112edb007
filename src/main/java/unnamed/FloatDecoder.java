/*
 * Unpacks an int into a double. With bit 1 set the value is i >> 2; otherwise those 30 bits become
 * the top bits of a double's bit pattern. Bit 0 then divides the result by 100.
 */
package unnamed;

import multime.MultiME;

public final class FloatDecoder {
    static {
        MultiME.classLoaded("wu");
    }

    private FloatDecoder() {
    }

    /**
     * 4003 has both low bits set, so it decodes to 1000 / 100 = 10.0.
     */
    public static final double decode(int i) {
        double d = (i >> 2);
        if((i & 2) != 2) {
            d = Double.longBitsToDouble((((long) i >> 2) << 34));
        }
        if((i & 1) == 1) {
            d /= 100D;
        }
        return d;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wu");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
