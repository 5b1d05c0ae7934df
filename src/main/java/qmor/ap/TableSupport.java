/*
 * Static helpers for JTable columns: sizing them to their rendered content within a space budget,
 * summing their widths, and reading a value from a known editor component type.
 */
package qmor.ap;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jutils.Log;

public class TableSupport {
	private static final int MAX_COLUMN_WIDTH = 500;
	private static final int MIN_COLUMN_WIDTH = 85;
	
	/**
	 * Measures each column as the widest renderer preferred width over its non-null values and
	 * deducts that from the remaining space; the last column is widened to whatever is left.
	 * Columns with no renderer or no measurable value keep their width. With freeSpace 400,
	 * padding 4, paddingLast 2 and widths 50, 30 and 60, the first takes 54 and leaves 346, the
	 * second is raised from 30 to 85 and takes 89, leaving 257, and the last gets max(257, 66) =
	 * 257.
	 */
	static void fitColumns(JTable t, int freeSpace, int padding, int paddingLast, boolean byWidth) {
		TableColumnModel colModel = t.getColumnModel();
		TableModel tm = t.getModel();
		int remainingSpace = freeSpace;
		int last = tm.getColumnCount();
		for (int col = 0; col < last; ++col) {
			TableColumn tc = colModel.getColumn(col);
			// In byWidth mode the last column is not measured and takes the remaining space as it
			// is, which is zero or negative if earlier columns used it up.
			if (byWidth && col == last - 1) {
				tc.setPreferredWidth(remainingSpace);
				remainingSpace = 0;
				
			} else {
				TableCellRenderer renderer = tc.getCellRenderer();
				if (renderer == null)
					continue;
				int maxWidth = 0;
				for (int row = 0, rows = tm.getRowCount(); row < rows; row++) {
					Object value = tm.getValueAt(row, col);
					if (value == null)
						continue;
					Component comp = renderer.getTableCellRendererComponent(t, value, false, false, row, col);
					if (comp == null)
						continue;
					maxWidth = Math.max(comp.getPreferredSize().width, maxWidth);
				}
				if (maxWidth > 0) {
					tc.setResizable(false); // dont allow the user to resize the column
					int preferredWidth = maxWidth;
					if (col == 1) {
						// the second column is kept between the minimum and maximum width
						preferredWidth = Math.max(Math.min(preferredWidth, MAX_COLUMN_WIDTH), MIN_COLUMN_WIDTH);
					}
					preferredWidth += padding;
					preferredWidth += col == last - 1 ? paddingLast : 0;
					if (col == last - 1)
						preferredWidth = Math.max(remainingSpace, preferredWidth);
					tc.setPreferredWidth(preferredWidth);
					remainingSpace -= preferredWidth;
				}
			}
		}
	}
	
	static int totalColumnWidth(JTable t) {
		TableColumnModel columns = t.getColumnModel();
		TableModel model = t.getModel();
		int widthSum = 0;
		for (int col = 0, cols = model.getColumnCount(); col < cols; ++col) {
			TableColumn tc = columns.getColumn(col);
			widthSum += tc.getWidth();
		}
		return widthSum;
	}
	
	public static int clampInt(int value, int lowerBound, int upperBound) {
	
		if (value < lowerBound)
			return upperBound;
		else if (value > upperBound)
			return lowerBound;
		else
			return value;
	}
	
	/**
	 * Checks for a combo box, a text field and a check box in that order; any other type is logged
	 * and yields null.
	 */
	public static Object getEditorValue(Component editorComponent) {
		if (editorComponent == null)
			return null;
		else if (editorComponent instanceof JComboBox)
			return ((JComboBox)editorComponent).getSelectedItem();
		else if (editorComponent instanceof JTextField)
			return ((JTextField)editorComponent).getText();
		else if (editorComponent instanceof JCheckBox)
			return ((JCheckBox)editorComponent).isSelected();
		else {
			Log.error("Unknown editor component type: " + editorComponent.getClass().getName() + ", on column: ");
			return null;
		}
	}
	
	private TableSupport() {
	}
}
