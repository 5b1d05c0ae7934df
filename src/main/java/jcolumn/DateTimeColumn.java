package jcolumn;

import javax.swing.table.TableCellEditor;

import jtable.basic.TableView;

/**
 * A column whose cells are edited as a date and time (yyyyMMdd HH:mm:ss). Its editor is built by
 * DateTimeEditorInitializer the first time a table asks for it, on the event thread.
 */
public class DateTimeColumn extends Column {
	/**
	 * Package access so the initializer can set it.
	 */
	TableCellEditor cellEditor;

	public DateTimeColumn(int id, ColumnCategory... categories) {
		super(id, categories);
	}

	@Override
	public TableCellEditor getCellEditor(TableView view, Object row) {
		// Built on the first request only; later calls reuse it.
		if (cellEditor == null) {
			new DateTimeEditorInitializer(this).run();
		}
		return cellEditor;
	}
}
