/*
 * Predicate that decides whether one CalendarItem passes a card's applyFilter.
 */
package feature.calendars.ui;

public interface CalendarItemFilter {

	public boolean matches(CalendarItem item);
}
