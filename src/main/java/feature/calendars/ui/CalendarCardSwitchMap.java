package feature.calendars.ui;

import feature.calendars.NavigationEvent;
import feature.calendars.content.CalendarType;

/**
 * The case numbers the card panel's switches use: actionCases for the data source's actions, calendarTypeCases for the
 * calendar types, whose cards are the primary to the quinary panel in this order.
 */
class CalendarCardSwitchMap {

    /**
     * Sized by the number of constants, so a constant added later maps to 0, which no case uses.
     */
    static final int[] actionCases = new int[NavigationEvent.Action.values().length];

    static final int[] calendarTypeCases = new int[CalendarType.values().length];

    static {
        // Cases start at 1, leaving 0 to mean "not mapped" in the switches.
        actionCases[NavigationEvent.Action.CONTEXT_CHANGED.ordinal()] = 1;
        actionCases[NavigationEvent.Action.CONTENT_RECEIVED.ordinal()] = 2;
        actionCases[NavigationEvent.Action.ERROR_RECEIVED.ordinal()] = 3;
        actionCases[NavigationEvent.Action.MESSAGE_RECEIVED.ordinal()] = 4;
        // This order must match the order of the primary to quinary cards.
        calendarTypeCases[CalendarType.EARNINGS.ordinal()] = 1;
        calendarTypeCases[CalendarType.ECONOMIC_EVENTS.ordinal()] = 2;
        calendarTypeCases[CalendarType.DIVIDENDS.ordinal()] = 3;
        calendarTypeCases[CalendarType.IPO.ordinal()] = 4;
        calendarTypeCases[CalendarType.CORPORATE_EVENTS.ordinal()] = 5;
    }
}
