package unnamed;

/**
 * A bit field given by its mask; extract gives the field's value shifted down to bit 0.
 */
public final class BitMask {

    private int mask;
    private int shift;

    public BitMask(int mask) {
        this.mask = mask;
        while(mask != 0 && (mask >> shift & 1) == 0) {
            shift++;
        }
    }

    public final int extract(int value) {
        return (value & mask) >>> shift;
    }
}
