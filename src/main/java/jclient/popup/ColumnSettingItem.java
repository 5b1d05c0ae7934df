/*
 * A configure-column item that binds to the clicked column only when the column's kind matches the
 * item's type. An ORDER_COLUMNS item takes only OrderColumn instances, and any other type takes
 * only non-order columns.
 */
package jclient.popup;

import jcolumn.Column;

import jtable.layout.IColumnType;

import trader.common.data.table.BaseTable;

/**
 * Configures the clicked column of its kind, as the configure column item does.
 */
public class ColumnSettingItem extends ConfigureColumnMenuItem
{
	private final IColumnType columnType;

	public ColumnSettingItem(IColumnType columnType)
	{
		super(columnType);
		this.columnType = columnType;
	}

	public void update(BaseTable table, Column column)
	{
		boolean orderColumn = column instanceof jcolumn.OrderColumn;
		// A ticker column under an ORDER_COLUMNS item hides the item, as does a null column, a
		// null table or a missing layout.
		if (column == null || table == null || table.columnLayout() == null
				|| orderColumn != (this.columnType == IColumnType.ORDER_COLUMNS)) {
			setVisible(false);
			return;
		}
		bindColumn(table, column);
	}
}
