package jcolumn;

import jclient.Row;
import jclient.SummaryRow;

/**
 * A column of the row's position. Rows sort by the column's sort value (PositionSortKey). A column
 * sets its colours, width, header and tip as it is made or put into a layout (init); the cell shows
 * getCellValue, and a summary row the column's sum where the column sums.
 */
public abstract class AbstractPositionColumn extends TickerColumn {
	/**
	 * Made once for the column and handed out for every sort model; it reads each row's sort value
	 * through this column.
	 */
	private final java.util.Comparator comparator = new PositionSortKey(this);

	/** the column's colours, width, header and header tip; unset keeps the defaults */
	protected java.awt.Color m_fg;
	protected java.awt.Color m_bg;
	protected int m_width;
	protected String m_header;
	protected String m_toolTip;

	protected AbstractPositionColumn(int id, int sortId, ColumnCategory... categories) {
		super(id, sortId, categories);
		setAlignment(javax.swing.SwingConstants.RIGHT);
	}

	/** The row's value to sort by: its numeric value, Double.MAX_VALUE for a row without one. */
	public double getSortValue(Row row) {
		// Goes through valueFor, so a subclass that overrides valueFor changes the sort value as
		// well as getPositionValue does.
		return valueFor(row);
	}

	@Override
	public java.util.Comparator getComparator(jcolumn.sort.SortModel model) {
		return comparator;
	}

	/** Puts the column into the layout; a column sets its header texts here. */
	public void init(jclient.ClientContext context, Layout layout, int id) {
		// Calls super.applyLayout, not applyLayout: this class's applyLayout calls init, so
		// calling it here would recurse without end.
		super.applyLayout(context, layout, id);
	}

	@Override
	public void applyLayout(jclient.ClientContext context, Layout layout, int index) {
		init(context, layout, index);
	}

	@Override
	public String getHeaderText() {
		return m_header != null ? m_header : super.getHeaderText();
	}

	@Override
	public String getTooltip(Row row) {
		return m_toolTip != null ? m_toolTip : super.getTooltip(row);
	}

	@Override
	public int getPreferredWidth() {
		return m_width > 0 ? m_width : super.getPreferredWidth();
	}

	/** the row's number, Double.MAX_VALUE for none: the value the column sorts and sums by */
	public abstract double getPositionValue(Row row);

	@Override
	public double valueFor(Row row) {
		return getPositionValue(row);
	}

	/** the text the row's cell shows; null leaves it blank */
	public abstract Object getCellValue(Row row);

	/** whether a summary row shows the sum of the column's values */
	protected boolean isSummable() {
		return true;
	}

	/** the sum a summary row shows; Double.MAX_VALUE for none */
	public abstract double getSummaryValue(SummaryRow item);

	@Override
	public Object getDisplayValue(Row row) {
		if (row instanceof SummaryRow) {
			// A column that does not sum passes Double.MAX_VALUE, the value these comments name
			// for none; the cell stays blank whenever Log.isValidValue rejects the sum.
			double sum = isSummable() ? getSummaryValue((SummaryRow) row) : Double.MAX_VALUE;
			return jutils.Log.isValidValue(sum) ? jutils.Log.formatNumber(sum) : null;
		}
		return getCellValue(row);
	}

	@Override
	public void renderCell(jtable.basic.TableView view, Object row, java.awt.Component component, boolean isSelected, boolean hasFocus) {
		super.renderCell(view, row, component, isSelected, hasFocus);
		// Selected cells keep the colours super.renderCell left; the column's own colours apply
		// only to unselected cells, and only where set.
		if (!isSelected) {
			if (m_fg != null) {
				component.setForeground(m_fg);
			}
			if (m_bg != null) {
				component.setBackground(m_bg);
			}
		}
	}

	/** the feature selector item that offers the column; none for a column always offered */
	public feature.selector.SelectionItem getSelectionItem() {
		return null;
	}

	@Override
	public feature.selector.SelectionItem getSelectorType() {
		return getSelectionItem();
	}
}
