package unnamed;

/**
 * A node covering the range lowerBound to upperBound inside its container.
 */
public class BoundedNode {

    public int lowerBound;
    public int upperBound;
    public BoundedNode container;

    public BoundedNode(int lowerBound, int upperBound, BoundedNode container) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.container = container;
    }
}
