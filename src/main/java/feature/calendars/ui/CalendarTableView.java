package feature.calendars.ui;

import feature.calendars.content.CalendarPeriod;

import javax.swing.JTable;

import jtable.basic.QuoteMatrixListener;
import jtable.basic.TableColumnList;
import jtable.basic.TableView;
import jtable.basic.TextRenderer;

/**
 * The table model of a calendar view: its rows are CalendarRows of one period, and its columns the
 * calendar columns, which receive it as their view.
 */
public class CalendarTableView extends TableView implements QuoteMatrixListener {

	private final CalendarPeriod period;

	public CalendarTableView(TableColumnList columns, CalendarPeriod period) {
		super(columns);
		this.period = period;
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
}
