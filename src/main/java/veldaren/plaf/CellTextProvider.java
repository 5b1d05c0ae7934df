package veldaren.plaf;

import javax.swing.JTable;

/**
 * A cell renderer that can give the plain text of a cell, without rendering it.
 */
public interface CellTextProvider {
	/**
	 * The text the cell would show for these arguments, produced without a renderer component.
	 */
	String getValue(JTable table, boolean isSelected, boolean hasFocus, int row, int col);
}
