/*
 * Holds a column index together with a Dimension in final fields, read back through getColumnIndex
 * and getSize.
 */
package veldaren.table.sparse;

import java.awt.Dimension;

final class LayoutResult {
	public LayoutResult(int columnId, Dimension size) {
		this.columnId = columnId;
		this.size = size;
	}
	public int getColumnIndex() {
		return columnId;
	}
	public Dimension getSize() {
		return size;
	}
	private final int columnId;
	private final Dimension size;
}
