package jcolumn;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

import jclient.ClientContext;
import jclient.Row;

import jtable.basic.IColumn;
import jtable.basic.TableView;

/**
 * A ticker column whose cells the user may type into: its header, tooltip and editor are set when
 * it is put into a layout; the cell shows getCellValue, the editor is prepared by prepareEditor and
 * the typed value goes to setCellValue. Rows sort by the text the cells show.
 */
public abstract class SharedTickerColumn extends TickerColumn {
	protected String m_header;
	protected String m_toolTip;
	protected transient TableCellEditor m_editor;

	protected SharedTickerColumn(int id, int sortId) {
		super(id, sortId);
	}

	/** Puts the column into the layout: its header, tooltip and editor. */
	public void init(ClientContext context, Layout layout, int id) {
		// Calls super directly because initColumn is overridden to come here; calling
		// this.initColumn would loop.
		super.initColumn(context, layout, id);
	}

	@Override
	public void initColumn(ClientContext context, Layout layout, int id) {
		// Layout set-up goes through init, so subclasses add their own set-up by overriding init.
		init(context, layout, id);
	}

	@Override
	public String getHeaderText() {
		return m_header != null ? m_header : super.getHeaderText();
	}

	@Override
	public String getTooltip(Row row) {
		// The same tooltip for every row, shown even with column tips off, unlike the header
		// tooltip.
		return m_toolTip;
	}

	@Override
	public String getHeaderToolTip(TableView view) {
		return jtable.basic.TableColumnTips.enabled ? m_toolTip : null;
	}

	/** How the cell of the row's value may be coloured. */
	public IColumn.CellColoringRule getColoringRule(Object value) {
		return IColumn.CellColoringRule.DEFAULT;
	}

	/** The row's value, shown as text; null leaves the cell blank. */
	public abstract Object getCellValue(Row row);

	@Override
	public Object getValue(Row row) {
		return getCellValue(row);
	}

	@Override
	public TableCellEditor getCellEditor(TableView table, Object row) {
		return m_editor;
	}

	/** Fills the editor's component before the user types into the row's cell. */
	public void prepareEditor(TableView table, Object row, Component component, boolean asDefault) {
		// Only text fields are filled; other editors keep what they hold.
		if (component instanceof javax.swing.JTextField) {
			((javax.swing.JTextField) component).setText(jutils.Log.toText(getCellValue((Row) row)));
		}
	}

	@Override
	public void updateEditor(TableView table, Object row, Component component, boolean isSelected) {
		prepareEditor(table, row, component, isSelected);
	}

	/** Takes the value the user typed into the row's cell. */
	public abstract void setCellValue(TableView table, Object row, Object dataValue);

	@Override
	public void setValue(TableView table, Object row, Object value) {
		setCellValue(table, row, value);
	}

	/** The id of the column that shows this column's value in a group row; none, -1, unless a column has one. */
	public int getLinkedId() {
		return -1;
	}

	/**
	 * Rows sort by the text the cell shows, not by the value behind it.
	 */
	private final java.util.Comparator textSort = new jcolumn.sort.TextColumnSorter() {
		public String getStringValue(Row row) {
			return jutils.Log.toText(getCellValue(row));
		}
	};

	/** Rows sort by the text of their cells. */
	@Override
	public java.util.Comparator getComparator(jcolumn.sort.SortModel model) {
		return textSort;
	}
}
