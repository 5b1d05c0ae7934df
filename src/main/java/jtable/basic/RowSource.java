package jtable.basic;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * A table model that prepares the renderer component of its cells.
 */
public interface RowSource {

	void prepareRenderer(JTable table, JComponent component, int row, int column, boolean isSelected,
			boolean hasFocus);
}
