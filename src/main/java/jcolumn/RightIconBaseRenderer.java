package jcolumn;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import jclient.Row;

import jtable.basic.TableView;

/**
 * Cell renderer that may show an icon at the right end of the cell, after the text.
 */
public class RightIconBaseRenderer extends MultiTextRenderer {
	private Icon rightIcon;

	public void setRightIcon(Icon icon) {
		rightIcon = icon;
	}

	/** Whether the row's cell shows the right icon. */
	protected boolean showIcon(TableView view, Row row, int rowIndex) {
		return rightIcon != null;
	}

	/** The room the right icon takes; nothing without an icon. */
	public Dimension iconPreferredSize() {
		return rightIcon == null ? new Dimension(0, 0) : new Dimension(rightIcon.getIconWidth(), rightIcon.getIconHeight());
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The icon test reads the Row held in the model's cell, found through the model column
		// index. Models that are not a TableView never get the icon.
		Object cell = table.getModel() instanceof TableView ? ((TableView) table.getModel()).getCellValue(row, table.convertColumnIndexToModel(column)) : null;
		if (cell instanceof Row && showIcon((TableView) table.getModel(), (Row) cell, row)) {
			setIcon(rightIcon);
			// LEADING puts the text before the icon, so the icon sits at the right end of the
			// cell.
			setHorizontalTextPosition(SwingConstants.LEADING);
		}
		return this;
	}
}
