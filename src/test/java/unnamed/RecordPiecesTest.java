/*
 * Checks single pieces on hand-built inputs: record parsing and hex dumps, slot tables, a
 * little-endian short, number decoding, bounded and layout nodes, a text list and a map's value
 * iterator. boundedItemTakesOverlapAndAnswersFromEntry adds to the static Names.shared.texts,
 * which outlives the test.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The record, table and list pieces. */
public class RecordPiecesTest {

    @Test
    public void parseSetsFlagsByCodeRange() {
        byte[] data = {35, 1, 0, 0, 0};
        int[] flags = {0, 32, 64};
        // Codes 35, 67 and 99 differ only in bits 5 and 6, and the flags come out as exactly those
        // bits (code & 0x60: 0, 32, 64), while the class and the size of 5 stay the same.
        for (int k = 0; k < 3; k++) {
            data[0] = (byte) (35 + 32 * k);
            DataRecord r = DataRecord.parse(data, 0);
            assertTrue(r instanceof Type35Record);
            assertEquals(flags[k], r.flags);
            assertEquals(5, r.size());
        }
    }

    @Test
    public void parseRejectsUnknownCode() {
        try {
            // The byte 0x80 is sign-extended to the int -128, which the message gives in hex and
            // in decimal.
            DataRecord.parse(new byte[] {(byte) 0x80}, 0);
            fail();
        } catch (RecordParseException e) {
            assertEquals("ffffff80 (-128)", e.getMessage());
        }
    }

    @Test
    public void toTextDumpsWideStringToken() {
        byte[] data = new byte[20];
        data[1] = 0x17;
        data[2] = 7;
        data[3] = 1;
        for (int i = 4; i < 20; i++)
            data[i] = (byte) i;
        // Parsing starts at offset 1, so the leading zero lies outside the record. The dump covers
        // the record's 17 bytes, 16 to a line, each line led by its offset from the record start.
        DataRecord r = DataRecord.parse(data, 1);
        assertEquals(17, r.size());
        assertEquals("00000000 17 07 01 04 05 06 07 08 09 0A 0B 0C 0D 0E 0F 10\n00000010 11\n", r.toText());
    }

    private static SlotTable table(int kind, int cellWidth) {
        byte[] d = new byte[28];
        d[0] = 4;
        d[1] = 1;
        d[8] = (byte) cellWidth;
        d[26] = (byte) kind;
        return new SlotTable(d, 0);
    }

    @Test
    public void slotTableKeepsOneSlotOrNineByKindBit() {
        assertEquals(260, table(0, 0).width);
        // Kinds 2 and 3 differ only in bit 0, which switches the slot count from 9 to 1.
        assertEquals(9, table(2, 0).getSlotCount());
        assertEquals(1, table(3, 0).getSlotCount());
    }

    @Test
    public void slotTableEqualsComparesSlotsAndFields() {
        DockSlot slot = new DockSlot();
        SlotTable a = table(0, 5), b = table(0, 5);
        a.setSlot(0, slot);
        b.setSlot(0, slot);
        assertTrue(a.equals(b));
        // A new DockSlot in place of the shared one makes the tables unequal, and so does a cell
        // width of 6 against 5.
        b.setSlot(0, new DockSlot());
        assertFalse(a.equals(b));
        assertFalse(table(0, 5).equals(table(0, 6)));
        SlotTable full = table(1, 5), other = table(1, 5);
        full.setSlot(0, slot);
        other.setSlot(0, slot);
        assertTrue(full.equals(other));
    }

    @Test
    public void shortBoxReadsLittleEndianAndCopiesApart() throws Exception {
        // The bytes 0xFE then 0xFF read as 0xFFFE, the signed short -2, and setting the original
        // to 7 afterwards leaves the copy at -2.
        ShortBox box = new ShortBox(new byte[] {(byte) 0xFE, (byte) 0xFF}, 0);
        ShortBox copy = box.copy();
        box.value = 7;
        assertEquals(-2, copy.value);
    }

    @Test
    public void floatDecoderForms() {
        // The low two bits pick the form. 402 ends in binary 10 and gives the integer 402 >> 2 =
        // 100. 403 ends in 11 and gives 100 / 100 = 1. 0x3FF80000 ends in 00 and is the upper half
        // of the double 1.5.
        assertEquals(100.0, FloatDecoder.decode(402), 0);
        assertEquals(1.0, FloatDecoder.decode(403), 0);
        assertEquals(1.5, FloatDecoder.decode(0x3FF80000), 0);
    }

    @Test
    public void boundedItemTakesOverlapAndAnswersFromEntry() throws Exception {
        ItemTable t = new ItemTable();
        t.lowerBound = 10;
        t.upperBound = 200;
        ItemEntry e = new ItemEntry();
        e.hidden = true;
        e.width = 30;
        // nameId is the index the next addElement gets, so it points at "Sheet".
        e.nameId = Names.shared.texts.size();
        t.items = new ItemEntry[] {null, e};
        Names.shared.texts.addElement("Sheet");
        BoundedItem item = new BoundedItem(t, new NameTable(), (short) 1, new BoundedNode(0, 100, null));
        // The bounds are the overlap of the table's 10..200 and the node's 0..100: the larger low,
        // 10, and the smaller high, 100.
        assertEquals(10, item.lowerBound);
        assertEquals(100, item.upperBound);
        assertTrue(item.isHidden());
        assertFalse(item.isLocked());
        assertEquals(30, item.getItemWidth());
        assertEquals("Sheet", item.getDisplayName());
    }

    @Test
    public void layoutNodeAnswersFromLayout() {
        LayoutInfo info = new LayoutInfo();
        info.type = 3;
        info.thirdSegment = new Segment();
        LayoutNode node = new LayoutNode(1, 2, null, 4, info, 5, 6);
        assertEquals(3, node.getType());
        assertSame(info.thirdSegment, node.getThirdSegment());
        assertNull(node.getFourthSegment());
    }

    @Test
    public void textListKeepsItemsAtTheirIndex() {
        ListOwner owner = new ListOwner();
        owner.host = new Host();
        ItemContainer c = new ItemContainer();
        c.length = 5;
        ListItem item = new ListItem(owner, c);
        item.index = 2;
        assertSame(owner.host, item.host);
        assertEquals(5, item.getLength());
        TextList list = new TextList();
        // Adding the same item twice keeps two cells, while getItem finds the item by its index 2
        // and gives null at the indices on either side.
        list.addItem(item);
        list.addItem(item);
        assertSame(item, list.getItem(2));
        assertNull(list.getItem(1));
        assertNull(list.getItem(3));
        assertEquals(2, list.cells.size());
    }

    @Test
    public void valueIteratorWalksValues() {
        EntryMap map = new EntryMap();
        map.entrySet.list.addElement(new MapEntry("a", "x"));
        map.entrySet.list.addElement(new MapEntry("b", "y"));
        ValueIterator it = new ValueIterator(new ValueCollection(map));
        // Values come back in the order their entries were added to the entry set's list.
        assertEquals("x", it.next());
        assertEquals("y", it.next());
        assertFalse(it.hasNext());
    }
}
