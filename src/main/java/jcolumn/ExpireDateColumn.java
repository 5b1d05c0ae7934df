package jcolumn;

import javax.swing.table.TableCellEditor;

import jtable.basic.TableView;

/**
 * A column whose cells are edited as a date (yyyyMMdd), the day an order expires. Its editor is
 * built by ExpireDateEditorInitializer the first time a table asks for it, on the event thread.
 */
public class ExpireDateColumn extends Column {
	/**
	 * Package access so the initializer can set it.
	 */
	TableCellEditor cellEditor;

	public ExpireDateColumn(int id, ColumnCategory... categories) {
		super(id, categories);
	}

	@Override
	public TableCellEditor getCellEditor(TableView view, Object row) {
		// Built on the first request only; later calls reuse it.
		if (cellEditor == null) {
			new ExpireDateEditorInitializer(this).run();
		}
		return cellEditor;
	}
}
