package jcolumn;

import javax.swing.table.TableCellEditor;

import jtable.basic.TableView;

/**
 * A column whose cells are edited as a time of day (HH:mm:ss), the time an order expires; an editor
 * without seconds (HH:mm) is kept beside it. Both are built by ExpireTimeEditorInitializer the
 * first time a table asks for the editor, on the event thread.
 */
public class ExpireTimeColumn extends Column {
	TableCellEditor cellEditor;
	/**
	 * Set only through setNoSecondsEditor.
	 */
	private TableCellEditor noSecondsEditor;

	public ExpireTimeColumn(int id, ColumnCategory... categories) {
		super(id, categories);
	}

	/**
	 * Static so the initializer can set the private field.
	 */
	static void setNoSecondsEditor(ExpireTimeColumn column, TableCellEditor editor) {
		column.noSecondsEditor = editor;
	}

	@Override
	public TableCellEditor getCellEditor(TableView view, Object row) {
		// The initializer must set cellEditor; while it is null, every call runs it again.
		if (cellEditor == null) {
			new ExpireTimeEditorInitializer(this).run();
		}
		return cellEditor;
	}
}
