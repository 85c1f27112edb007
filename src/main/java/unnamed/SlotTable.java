/*
 * Parses a fixed 28-byte layout starting at an offset: width and height as 4-byte ints, nine
 * 2-byte cell widths, a kind byte and an alignment byte. The kind byte, read through the shared
 * kindCodec, decides whether the slot array has 1 place or 9, and callers fill the places
 * afterwards with setSlot. equals compares the filled slots and every parsed field.
 */
package unnamed;

import multime.MultiME;

public final class SlotTable {

    public int width;
    private int height;
    private short cellWidths[];
    private byte kind;
    /**
     * Static and shared by every table; staticSuperCleaningRoutine sets it to null, so
     * staticClinitSuperClone must run again before another table is parsed.
     */
    private static BitMask kindCodec;
    private byte alignment;


    public DockSlot slots[];

    static {
        MultiME.classLoaded("ws");
        kindCodec = new BitMask(1);
    }

    public SlotTable(byte data[], int i) {
        width = ByteUtil.readInt(data, i);
        i += 4;
        height = ByteUtil.readInt(data, i);
        i += 4;
        // The cell widths take 18 bytes, so kind sits 26 bytes after the start and alignment 27.
        cellWidths = new short[9];
        for(int j = 0; j < 9; j++) {
            cellWidths[j] = ByteUtil.readShort(data, i);
            i += 2;
        }

        kind = data[i++];
        alignment = data[i];
        // A positive value extracted from kind gives a single slot; any other value gives nine.
        if(kindCodec.extract(kind) > 0) {
            slots = new DockSlot[1];
            return;
        } else {
            slots = new DockSlot[9];
            return;
        }
    }

    public final int getSlotCount() {
        return slots.length;
    }

    /**
     * Only the array's own bounds check applies, so i must be below getSlotCount.
     */
    public final void setSlot(int i, DockSlot dockSlot) {
        slots[i] = dockSlot;
    }

    public final boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        // The cast throws ClassCastException when obj is not a SlotTable.
        SlotTable other = (SlotTable)obj;
        int i = 0;
        int j = 0;
        // Slots are compared in pairs up to the first null or the end on either side. The scalar
        // fields and cell widths must then match too.
        for(; i < other.slots.length && j < slots.length && other.slots[i] != null && slots[j] != null; j++) {
            if(!other.slots[i].equals(slots[j])) {
                return false;
            }
            i++;
        }
        if(i != j) {
            return false;
        }
        if(other.kind != kind) {
            return false;
        }
        if(other.width != width) {
            return false;
        }
        if(other.alignment != alignment) {
            return false;
        }
        if(other.height != height) {
            return false;
        }
        if(!ArrayUtil.sameContents(other.cellWidths, cellWidths)) {
            return false;
        } else {
            return true;
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ws");
        kindCodec = new BitMask(1);
    }

    public static void staticSuperCleaningRoutine() {
        kindCodec = null;
    }
}
