package jcolumn;

import javax.swing.table.TableCellEditor;

import jclient.Row;

import jtable.basic.TableView;

import qmor.ap.AdditionalParameterType;

/**
 * A column of order pages: each row is an order (a Cell), and a column shows or edits one of its
 * values through its editor.
 */
public abstract class OrderColumn extends Column {
	/** Editor of the column's cells; the columns make it when they are put into a layout. */
	protected transient TableCellEditor m_editor;
	protected boolean m_editable;

	protected OrderColumn(int id, ColumnCategory category) {
		super(id, category);
	}

	/** Whether the column shows a value in the row; every row unless a column says otherwise. */
	public boolean isShown(TableView tableView, Object row) {
		return true;
	}

	/** Whether the column's cells take edits at all. */
	public boolean isEditable(TableView tableView) {
		return m_editable;
	}

	@Override
	public boolean isCellEditable(TableView tableView, Object row) {
		return isEditable(tableView) && isShown(tableView, row);
	}

	/** The column's name where it is listed for the row's order, as in the additional parameters popup. */
	public String getDisplayName(Row row) {
		return getHeaderText();
	}

	/** When the additional parameters popup offers the column for the row's order; never, unless a column says. */
	public AdditionalParameterType getParameterType(Row row) {
		return AdditionalParameterType.EXCLUDE;
	}

	/** The value the rows are sorted by; the shown value unless a column says otherwise. */
	public Object getSortValue(Row row) {
		return getValue(row);
	}

	@Override
	public TableCellEditor getCellEditor(TableView tableView, Object row) {
		return m_editor;
	}

	/** The icon shown beside the row's value, as in the additional parameters popup; none unless a column shows one. */
	public javax.swing.Icon getIcon(Row row) {
		return null;
	}

	/** The column's editor of the row's value in the table, with the component it edits in; null for a column that edits nothing. */
	public qmor.ap.EditorAndComponent createEditor(javax.swing.JTable table, TableView tableView, Row row) {
		TableCellEditor editor = getCellEditor(tableView, row);
		if (editor == null) {
			return null;
		}
		return new qmor.ap.EditorAndComponent(editor,
				editor.getTableCellEditorComponent(table, getValue(row), true, table.getSelectedRow(), 1));
	}

	/** Whether an edit of the row's value is taken: it has a value, and the row holds an order. */
	protected boolean acceptsValue(Object value, Row row) {
		return value != null && row.getCell() != null;
	}

	/** The edited value as text, trimmed; empty for none. */
	protected String toText(Object value) {
		return value == null ? "" : value.toString().trim();
	}

	/** The edited value as text; no value gives an empty text. */
	protected String valueToString(Object value) {
		return value == null ? "" : value.toString().trim();
	}
}
