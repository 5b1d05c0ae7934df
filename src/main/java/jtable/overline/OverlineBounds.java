package jtable.overline;

/**
 * Where an overline sits across a table: its left offset and width in pixels, and whether a
 * column of another kind ends it before the table's right edge.
 */
public class OverlineBounds {
	private final int x;
	private final int width;
	private final boolean exclusive;

	/**
	 * Values are kept as given; a width of zero or less makes OverlineRenderer.isOverlineVisible
	 * false.
	 */
	public OverlineBounds(int x, int width, boolean exclusive) {
		this.x = x;
		this.width = width;
		this.exclusive = exclusive;
	}

	public int getX() {
		return x;
	}

	public int getWidth() {
		return width;
	}

	public boolean isExclusive() {
		return exclusive;
	}
}
