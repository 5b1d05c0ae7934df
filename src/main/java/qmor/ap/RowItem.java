/*
 * One row of the table: a label plus the OrderColumn whose value, icon and editability are read
 * against the table context's model. The value text comes from ColumnTable's lookup, so a missing,
 * empty or N/A value comes back as null. Equality and the hash code use only the column, so two
 * rows with different labels but the same column are equal.
 */
package qmor.ap;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

import jcolumn.OrderColumn;

import veldaren.InfoButton;

import jutils.Log;

import trader.common.tag.Tag;

class RowItem {

	private final OrderColumn column;
	private final TableContext controller;
	private final Tag tag;
	private final String label;

	public OrderColumn getColumn() {
		return column;
	}

	/**
	 * Return the column index associated with this row, or -1 when there is no column.
	 */
	public int getColumnIndex() {
		if (column == null) {
			return -1;
		}
		return column.getId();
	}

	public RowItem(final String label, final OrderColumn column, final TableContext controller) {
		this.column = column;
		this.tag = null;
		this.label = label;
		this.controller = controller;
	}

	public String getValueText() {
		return ColumnTable.columnValueOf(controller.getModel(), column);
	}

	public Icon getIcon() {
		final OrderColumn  c = column;

		Icon icon = null;
		try {
			icon = c.getIcon(controller.getModel());
		} catch (final Exception e) {
			Log.error("Unable to get icon for column: " + column, e);
		}
		return icon;
	}

	public String getLabel() {
		// The label takes precedence; tag is set to null in the only constructor, so a null label
		// gives null.
		return (label != null) ? label : (tag == null) ? null : tag.text();
	}

	public boolean isEditable() {
		// A row without a column or context is never editable, which also keeps it out of TAB
		// navigation.
		return ((column == null) || (controller == null)) ? false : column.isCellEditable(controller.getTableView(), controller.getModel());
	}

	public void handleClick(final MouseEvent e) {
		if (e == null) {
			return;
		}

		InfoButton.handleClick(e);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((column == null) ? 0 : column.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (getClass() != obj.getClass()) {
			return false;
		}

		RowItem  other = (RowItem ) obj;
		if (column == null) {
			if (other.column != null) {
				return false;
			}
		} else if (!column.equals(other.column)) {

			return false;}

		return true;
	}
}
