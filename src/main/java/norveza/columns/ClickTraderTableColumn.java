package norveza.columns;

import norveza.ClickTraderTable;

/**
 * A ladder column that works with the table it is shown in; the column controller hands it the
 * table once the ladder's table is made.
 */
public interface ClickTraderTableColumn {
	/**
	 * ClickTraderBookColumn keeps the table; its getTable returns null until this call.
	 */
	void setTable(ClickTraderTable table);
}
