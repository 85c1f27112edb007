package unnamed;

/**
 * A layout definition: its type and four segments.
 */
public class LayoutInfo {

    public byte type;
    public Segment firstSegment;
    public Segment secondSegment;
    public Segment thirdSegment;
    public Segment fourthSegment;

    public final byte getType() {
        return type;
    }
}
