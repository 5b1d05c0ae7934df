package jclient.popup;

import jcolumn.Column;

import trader.common.data.table.BaseTable;

/**
 * Hides the clicked column: takes it out of the table's layout, as the delete column item does.
 */
public class ColumnHidingItem extends DeleteColumnMenuItem
{
	public void update(BaseTable table, Column column)
	{
		// With no column, table or layout there is nothing to take out, so the item hides.
		if (column == null || table == null || table.columnLayout() == null) {
			setVisible(false);
			return;
		}
		bindColumn(table, column);
	}
}
