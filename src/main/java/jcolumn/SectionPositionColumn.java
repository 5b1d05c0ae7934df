package jcolumn;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.table.TableCellRenderer;

import jclient.PnLRow;
import jclient.Row;

import jtable.basic.IColumn;
import jtable.basic.TableColumnTips;
import jtable.basic.TableView;

/**
 * A column of a position's value on pages whose rows may stand in sections: a row shows a value of
 * the position it holds; a row without a position is not applicable, a closed position is excluded.
 * Rows of a section page (PnLRow) give their value themselves and colour their cells.
 */
public abstract class SectionPositionColumn extends TickerColumn {
	/**
	 * One Options object serves all such columns, and it reads the global column-tips switch on
	 * every call.
	 */
	private static final Options OPTIONS = new Options();

	protected SectionPositionColumn(int columnId, int sortOrder) {
		super(columnId, sortOrder);
	}

	public IColumn.CellColoringRule getCellColoringRule(Object limitValue) {
		return IColumn.CellColoringRule.DEFAULT;
	}

	/** the feature selector item that offers the column */
	public abstract feature.selector.SelectionItem getSelector();

	@Override
	public feature.selector.SelectionItem getSelectorType() {
		return getSelector();
	}

	/** the value of a section page's row */
	public abstract double getPnlValue(PnLRow row);

	/** styles the cell of a section page's row */
	public abstract void renderValue(PnLRow row, Component c);

	public abstract TableCellRenderer getRenderer(TableView tableView);

	@Override
	public TableCellRenderer getCellRenderer(TableView view) {
		return getRenderer(view);
	}

	@Override
	public void renderCell(TableView view, Object row, Component component, boolean isSelected, boolean hasFocus) {
		super.renderCell(view, row, component, isSelected, hasFocus);
		// Selected cells keep the selection colours. Only unselected section rows get the row's
		// own styling, laid over the default rendering.
		if (row instanceof PnLRow && !isSelected) {
			renderValue((PnLRow) row, component);
		}
	}

	/** the number the row sorts by; Double.MAX_VALUE for a row without one */
	protected double getSortValue(Row row) {
		// Rows that are not PnLRow all sort as Double.MAX_VALUE, so they tie at the end in
		// ascending order.
		return row instanceof PnLRow ? getPnlValue((PnLRow) row) : Double.MAX_VALUE;
	}

	@Override
	public double valueFor(Row row) {
		return getSortValue(row);
	}

	/** the row whose position the row shows: a row stands for itself */
	protected Row unwrap(Row row) {
		return row;
	}

	/** the row holds a position in an instrument */
	protected boolean isApplicable(Row row) {
		return row.getInstrument() != null && row.getPosition() != null;
	}

	/** a closed position has no value to show */
	protected boolean isExcluded(Row row) {
		return row.getPosition() != null && row.getPosition().isFlat();
	}

	/** the row shows no value: it holds no position, a closed one, or is locked */
	protected boolean hasNoValue(Row row) {
		// Any one of the three blanks the cell. A row without a position is not applicable rather
		// than excluded.
		return !isApplicable(row) || isExcluded(row) || row.isLocked();
	}

	public void setColumnId(int id) {
		setId(id);
	}

	protected Options getOptions() {
		return OPTIONS;
	}

	/** amounts with two decimals, grouped */
	protected NumberFormat getFormatter() {
		// A new format on every call, in the default locale. E.g. 1234.5 gives "1,234.50" in an
		// English locale.
		NumberFormat format = NumberFormat.getNumberInstance();
		format.setMinimumFractionDigits(2);
		format.setMaximumFractionDigits(2);
		return format;
	}

	/** Whether the column's cells show tool tips: the tables' column tips switch. */
	public static class Options {
		public boolean isEnabled() {
			return TableColumnTips.enabled;
		}
	}
}
