package jcolumn;

import javax.swing.table.TableCellEditor;

import jclient.Row;

import jtable.basic.TableView;

import qmor.ap.AdditionalParameterType;

/**
 * A column of order pages: each row is an order (a Cell), and a column shows or edits one of its
 * values through its editor.
 */
public abstract class OrderColumn extends Column implements jcolumn.sort.ComparatorSource {
	/** Editor of the column's cells; the columns make it when they are put into a layout. */
	protected transient TableCellEditor m_editor;
	/**
	 * False unless a subclass sets it, so by default no cell takes edits.
	 */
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
		// A cell whose row shows no value is never editable, even in an editable column.
		return isEditableFor(tableView, row) && isShown(tableView, row);
	}

	/** Whether the row's cell takes edits; the column's cells all do, or none, unless a column says. */
	public boolean isEditableFor(TableView tableView, Object row) {
		return isEditable(tableView);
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
		// The editor component is built for the table's selected row and column 1, not for this
		// row's own position.
		return new qmor.ap.EditorAndComponent(editor,
				editor.getTableCellEditorComponent(table, getValue(row), true, table.getSelectedRow(), 1));
	}

	/** Whether an edit of the row's value is taken: it has a value, and the row holds an order. */
	protected boolean acceptsValue(Object value, Row row) {
		// A row without a Cell holds no order, so no edit is taken for it.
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

	/** The edited value as text, trimmed; empty for none. */
	protected String valueToText(Object value) {
		return toText(value);
	}

	/** Colours the column's cells are painted in when not selected; none keeps the table's. */
	protected java.awt.Color m_fg;
	protected java.awt.Color m_bg;
	private static final java.awt.Color HIGHLIGHT = new java.awt.Color(255, 255, 180);

	@Override
	public void renderCell(TableView view, Object row, java.awt.Component component, boolean isSelected, boolean hasFocus) {
		// Subclasses style cells by overriding configureRenderer; renderCell only forwards to it.
		configureRenderer(view, row, component, isSelected, hasFocus);
	}

	/** Shows the row's value in the renderer's component, styled by the column unless the row is selected; a blank cell shows nothing. */
	public void configureRenderer(TableView table, Object row, java.awt.Component component, boolean selected, boolean hasFocus) {
		// The base rendering runs first, so the blanking and styling below override what it set.
		super.renderCell(table, row, component, selected, hasFocus);
		if (row instanceof Row && isBlank((Row) row) && component instanceof javax.swing.JLabel) {
			((javax.swing.JLabel) component).setText("");
		}
		// Selected rows keep the table's selection colours.
		if (!selected && row instanceof Row) {
			customizeRenderer((Row) row, selected, component);
		}
	}

	/** Styles the row's cell; in the column's colours unless a column says otherwise. */
	public void customizeRenderer(Row row, boolean isSelected, java.awt.Component component) {
		styleCell(row, false, component);
	}

	/** Paints the cell in the table's colours, then in the column's own. */
	protected void applyDefaultColors(java.awt.Component component) {
		// The defaults are set first, so the column's own colours, where it has any, take
		// precedence.
		component.setForeground(java.awt.Color.black);
		component.setBackground(jutils.ColorPalette.tableBackground);
		styleCell(null, false, component);
	}

	/** Whether the row's cell shows nothing; a column says for which rows. */
	public boolean isBlank(jtable.jtsrow.TableRow row) {
		return false;
	}

	/** Whether the user may take the column out of a layout or move it. */
	public boolean isConfigurable() {
		return true;
	}

	/** A click on the row's cell; an order column that acts on it says how. */
	public void onClick(TableView table, Object row, java.awt.event.MouseEvent e) {
	}

	@Override
	public void cellReleased(TableView view, Object row, java.awt.event.MouseEvent e) {
		onClick(view, row, e);
	}

	/** The tooltip of the row's cell. */
	public String getToolTip(TableView table, Object row, java.awt.event.MouseEvent e) {
		return getTooltip(table, row, e);
	}

	@Override
	public String getCellToolTip(TableView view, Object row, java.awt.event.MouseEvent e) {
		return getToolTip(view, row, e);
	}

	/** Whether the edited value differs from what the row shows, and the row holds an order to take it. */
	protected boolean isValueChanged(Object value, Row row) {
		Object old = getValue(row);
		// The new value is trimmed but the old one is not. For example " 5 " against a shown "5"
		// counts as unchanged, and a missing old value compares as "".
		return acceptsValue(value, row) && !valueToString(value).equals(old == null ? "" : old.toString());
	}

	/** the session the order pages belong to */
	protected static jclient.ClientContext getClientContext() {
		return jclient.ClientContext.getInstance();
	}

	/** the session, whose controllers the order columns work through */
	protected jclient.ClientContext getController() {
		return getContext();
	}

	/** what the session allows the user to do with orders */
	protected static jclient.ClientContext.TradingPermissions getPermissions() {
		return getClientContext().getPermissions();
	}

	/** Paints the row's cell in the column's colours. */
	public void styleCell(Row row, boolean addToCache, java.awt.Component component) {
		// A null colour leaves whatever the component has, and renderers are shared across cells.
		// The colour therefore comes from the cell painted before, or from what the caller set.
		if (m_fg != null) {
			component.setForeground(m_fg);
		}
		if (m_bg != null) {
			component.setBackground(m_bg);
		}
	}

	/** Marks a cell that needs the user's eye. */
	protected void highlight(java.awt.Component component) {
		component.setBackground(HIGHLIGHT);
		// A JLabel is transparent by default and would not paint the background.
		if (component instanceof javax.swing.JComponent) {
			((javax.swing.JComponent) component).setOpaque(true);
		}
	}

	/** Readies the editor's component before the user types into the row's cell; a plain column's editor shows the value it was given. */
	public void prepareEditor(TableView table, Object row, java.awt.Component component, boolean selected) {
	}

	@Override
	public void updateEditor(TableView view, Object row, java.awt.Component component, boolean isSelected) {
		prepareEditor(view, row, component, isSelected);
	}

	/** Takes the value the user typed into the row's cell. */
	public void setCellValue(TableView table, Object row, Object value) {
		// Reaches Column's setValue. A subclass overriding setCellValue must call
		// super.setCellValue, not setValue, which would come straight back here.
		super.setValue(table, row, value);
	}

	@Override
	public void setValue(TableView table, Object row, Object value) {
		setCellValue(table, row, value);
	}

	/** Refuses the edit of the row: the input is marked wrong and the message, if any, is shown. */
	protected void showError(Row row, String message) {
		// A static flag shared by every table, not tied to this row.
		jtable.basic.ClickTarget.inputError = true;
		if (message != null) {
			jutils.Log.showError(null, message);
		}
	}

	/** The edit is typed into the table's cell, not through a ticket or popup without the table. */
	protected boolean isInlineEdit(TableView table, Object row) {
		// With no table, the edit comes from somewhere other than a table cell.
		return table != null;
	}

	/** Rows sort by the column's sort values; rows without one after the others. */
	public java.util.Comparator getComparator(jcolumn.sort.SortModel model) {
		return new java.util.Comparator() {
			public int compare(Object a, Object b) {
				Object x = getSortValue((Row) a);
				Object y = getSortValue((Row) b);
				if (x == null || y == null) {
					// Nulls sort last: a null x against a value gives 1, and two nulls are equal.
					return x == null ? (y == null ? 0 : 1) : -1;
				}
				// Only values of the same class compare natively; anything else compares as text.
				// For example Integer 10 against Double 9.5 compares "10" with "9.5", and 10 sorts
				// first.
				return x instanceof Comparable && x.getClass() == y.getClass() ? ((Comparable) x).compareTo(y) : x.toString().compareTo(y.toString());
			}
		};
	}
}
