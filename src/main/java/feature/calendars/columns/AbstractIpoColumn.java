/*
 * Supplies cell text for IPO columns by passing the row content's IPO data to the subclass's
 * getIpoText; rows without content show no text.
 */
package feature.calendars.columns;

import feature.calendars.content.data.IpoData;
import feature.calendars.ui.CalendarRow;

/**
 * Abstract base class for all IPO columns.
 */
public abstract class AbstractIpoColumn extends AbstractCalendarColumn {

    public AbstractIpoColumn( int width, boolean autoHide, int alignment ) {
        super( width, autoHide, alignment );
    }

    public AbstractIpoColumn( int width, boolean autoHide ) {
        super( width, autoHide );
    }

    public AbstractIpoColumn( int width ) {
        super( width );
    }
    
    /**
     * Package-private; uses DEFAULT_WIDTH with the base chain's autoHide false and right
     * alignment.
     */
    AbstractIpoColumn() {
        this( DEFAULT_WIDTH );
    }

    public abstract String getIpoText( IpoData ipoData );

    @Override
    public String getCellText( CalendarRow calendarGroup ) {
        String text = null;
        // Null content gives null text; a null row throws NullPointerException.
        if ( calendarGroup.getContent() != null ) {
            text = getIpoText( calendarGroup.getContent().getIpo() );
        }
        return text;
    }
    
}
