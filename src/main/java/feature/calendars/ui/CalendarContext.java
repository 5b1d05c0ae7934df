package feature.calendars.ui;

import jcolumn.sort.SortModel;

/**
 * The content a calendar card shows: the table model of its events, handed to the cell renderers
 * and to whoever asks the card panel for the selected content.
 */
public interface CalendarContext extends SortModel {
	/** the calendar view whose rows the content holds */
	CalendarTableView getView();
}
