package jtable.basic;

import java.awt.Polygon;

/**
 * Shapes the cell states paint: a small triangle in the top left corner of a cell.
 */
final class PolygonShapes {
	/**
	 * Right triangle at (0,0) with 6-pixel legs along the top and left edges.
	 */
	static final Polygon polygon = new Polygon(new int[] { 0, 6, 0 }, new int[] { 0, 0, 6 }, 3);

	private PolygonShapes() {
	}
}
