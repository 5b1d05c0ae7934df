package feature.calendars.ui;

import feature.calendars.NavigationEvent;
import feature.calendars.content.CalendarType;

/**
 * The case numbers the card panel's switches use: a for the data source's actions, b for the
 * calendar types, whose cards are the primary to the quinary panel in this order.
 */
class e {

    /**
     * Sized to the enum so every ordinal is a valid index. An action not mapped below reads 0.
     */
    static final int[] a = new int[NavigationEvent.Action.values().length];

    static final int[] b = new int[CalendarType.values().length];

    static {
        a[NavigationEvent.Action.CONTEXT_CHANGED.ordinal()] = 1;
        a[NavigationEvent.Action.CONTENT_RECEIVED.ordinal()] = 2;
        a[NavigationEvent.Action.ERROR_RECEIVED.ordinal()] = 3;
        a[NavigationEvent.Action.MESSAGE_RECEIVED.ordinal()] = 4;
        // Type numbers start at 1 because 0 is what every unlisted type reads.
        b[CalendarType.EARNINGS.ordinal()] = 1;
        b[CalendarType.ECONOMIC_EVENTS.ordinal()] = 2;
        b[CalendarType.DIVIDENDS.ordinal()] = 3;
        b[CalendarType.IPO.ordinal()] = 4;
        b[CalendarType.CORPORATE_EVENTS.ordinal()] = 5;
    }
}
