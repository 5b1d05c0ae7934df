package feature.calendars.ui;

/**
 * The content a calendar card shows: the table model of its events, handed to the cell renderers
 * and to whoever asks the card panel for the selected content.
 */
public interface CalendarContext {
}
