package feature.calendars.ui;

import javax.swing.JTable;

import jclient.Instrument2;

import pelbetec.selection.SelectionProvider;

/**
 * The table of a calendar card: it shows a CalendarTableView, whose rows it keeps in calendar order,
 * for the contract the calendar is about.
 */
public class CalendarTable extends JTable {

	private final CalendarTableView view;
	private final Instrument2 calendarSource;

	public CalendarTable(CalendarTableView view, Instrument2 calendarSource) {
		super(view);
		this.view = view;
		this.calendarSource = calendarSource;
		CalendarStyles.applyViewColors(this);
		CalendarStyles.applyGridColor(this);
	}

	public CalendarTableView getView() {
		return view;
	}

	/** The contract whose calendar the table shows; hotkeys act on it. */
	public Instrument2 getCalendarSource() {
		return calendarSource;
	}

	public SelectionProvider selectionProvider() {
		return new TableCalendarSelection(this);
	}

	/** Puts the rows in calendar order: by date, then as the data lists them, flagged rows last. */
	public void sort() {
		view.sortRows(new PeriodDateComparator(new ComparatorAccessToken()));
	}
}
