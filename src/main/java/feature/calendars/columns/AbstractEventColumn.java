package feature.calendars.columns;

import feature.calendars.ui.CalendarRow;

/**
 * Abstract base class for all event-based columns.  Subclasses must
 * provide an implementation for the getEventText() method that
 * converts the data of an event into a display string.
 */
public abstract class AbstractEventColumn extends AbstractCalendarColumn {

    public AbstractEventColumn( int width, boolean autoHide, int alignment ) {
        super( width, autoHide, alignment );
    }

    public AbstractEventColumn( int width, boolean autoHide ) {
        super( width, autoHide );
    }

    public AbstractEventColumn( int width ) {
        super( width );
    }

    /**
     * Subclasses must implement this method to render the data a
     * text representation.
     */
    public abstract String getEventText( CalendarRow cell );

    @Override
    public String getCellText( CalendarRow cell ) {
        String text = null;
        // A null cell or a cell without an event gives null text, and getEventText is then not
        // called.
        if ( cell != null && cell.hasEvent() ) {
            text = getEventText( cell );
        }
        return text;
    }

}
