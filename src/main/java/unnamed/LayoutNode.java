package unnamed;

import multime.MultiME;

/**
 * Layout node
 */
public final class LayoutNode extends TreeElement {

	/**
	 * Layout definition
	 */
	private LayoutInfo layout;

	/**
	 * Depth of this element in the tree.
	 */
	public int depth;

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            the parent node.
	 * @param layout
	 *            the layout definition.
	 * @param depth
	 *            depth of this element in the tree.
	 */
	public LayoutNode(int id, int variant,
			NodeOwner parent, int props, LayoutInfo layout, int version,
			int depth) {
		// Passes 0 as the third superclass argument whatever the caller gives.
		super(id, variant, 0, parent);
		this.layout = layout;
		// Depth is stored as given, not derived from parent.
		this.depth = depth;
	}

	/**
	 * {@inheritDoc}
	 */
	public final byte getType() {
		// Type and segments are read straight from layout, so layout must not be null.
		return layout.getType();
	}

	public final Segment getFirstSegment() {
		return layout.firstSegment;
	}

	public final Segment getSecondSegment() {
		return layout.secondSegment;
	}

	public final Segment getThirdSegment() {
		return layout.thirdSegment;
	}

	public final Segment getFourthSegment() {
		return layout.fourthSegment;
	}
	static {
		MultiME.classLoaded("pm");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("pm");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
