package unnamed;

/**
 * One segment of a LayoutInfo.
 */
public class Segment {
}
