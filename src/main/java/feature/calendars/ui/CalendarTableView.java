package feature.calendars.ui;

import feature.calendars.content.CalendarPeriod;

import jtable.basic.TableColumnList;
import jtable.basic.TableView;

/**
 * The table model of a calendar view: its rows are CalendarRows of one period, and its columns the
 * calendar columns, which receive it as their view.
 */
public class CalendarTableView extends TableView {

	private final CalendarPeriod period;

	public CalendarTableView(TableColumnList columns, CalendarPeriod period) {
		super(columns);
		this.period = period;
	}

	/** The day the view shows; the date columns leave out what it makes plain. */
	public CalendarPeriod getPeriod() {
		return period;
	}
}
