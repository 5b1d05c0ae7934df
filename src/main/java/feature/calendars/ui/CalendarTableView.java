package feature.calendars.ui;

import feature.calendars.content.CalendarType;
import jcolumn.sort.ComparatorSource;
import jcolumn.sort.SortComparator;

import feature.calendars.content.CalendarPeriod;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import jtable.basic.RendererConfigurator;
import jtable.basic.TableColumnList;
import jtable.basic.TableView;
import jtable.basic.TextRenderer;

/**
 * The table model of a calendar view: its rows are CalendarRows of one period, and its columns the
 * calendar columns, which receive it as their view.
 */
public class CalendarTableView extends TableView implements RendererConfigurator, CalendarContext {

	private final CalendarPeriod period;
	private CalendarType type;
	private SortComparator sorter;

	public CalendarTableView(TableColumnList columns, CalendarPeriod period) {
		super(columns);
		this.period = period;
	}

	public CalendarTableView getView() {
		return this;
	}

	/** the kind of calendar the view shows */
	public CalendarType getType() {
		return type;
	}

	void setType(CalendarType type) {
		this.type = type;
	}

	/** True while a filter picks the rows shown. */
	public boolean isFiltered() {
		return filter != null;
	}

	public SortComparator getRootNode() {
		return sorter;
	}

	public void setRootNode(SortComparator root) {
		sorter = root;
	}

	public ComparatorSource getComparatorSource(int column) {
		return ComparatorSource.NO_MODE;
	}

	public boolean isGrouped(int row) {
		return false;
	}

	/** The day the view shows; the date columns leave out what it makes plain. */
	public CalendarPeriod getPeriod() {
		return period;
	}

	/** The calendar text renderers have the cell's column fill them in. */
	public void configureRenderer(JTable table, TextRenderer renderer, int row, int column, boolean isSelected,
			boolean hasFocus) {
		prepareRenderer(table, renderer, row, column, isSelected, hasFocus);
	}

	/** Every row put in the view, shown or not; the rows shown are those the filter lets through. */
	private final List<CalendarRow> allRows = new ArrayList<CalendarRow>();

	private CalendarItemFilter filter;

	/** The row of the entry with this key, shown or not; null when none. */
	public CalendarRow findRow(String key) {
		// A linear scan over every row. A null key always gives null.
		for (CalendarRow row : allRows) {
			if (key != null && key.equals(row.getKey())) {
				return row;
			}
		}
		return null;
	}

	/** Adds the row; it is shown when the filter lets it through. */
	public void insertRow(CalendarRow row) {
		allRows.add(row);
		// Rows are kept in allRows even when the filter hides them, so reapplyFilter can show them
		// later.
		if (filter == null || filter.matches(row)) {
			appendRow(row);
		}
	}

	@Override
	public void clearRows() {
		// Clears the kept rows as well as the shown ones, unlike reapplyFilter.
		allRows.clear();
		super.clearRows();
	}

	/** True when the view had a filter to drop. */
	public boolean clearFilter() {
		boolean changed = filter != null;
		filter = null;
		return changed;
	}

	/** True when the filter differs from the one in use. */
	public boolean setFilter(CalendarItemFilter filter) {
		// Compared by identity, so an equal but separate filter still counts as a change.
		boolean changed = this.filter != filter;
		this.filter = filter;
		return changed;
	}

	/** Shows again the rows the current filter lets through. */
	public void reapplyFilter() {
		// Clears only the shown rows; allRows stays complete.
		super.clearRows();
		for (CalendarRow row : allRows) {
			if (filter == null || filter.matches(row)) {
				appendRow(row);
			}
		}
		fireTableDataChanged();
	}
}
