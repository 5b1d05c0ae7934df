/*
 * Supplies the cell text for dividend columns: getCellText takes the row's content and hands its
 * dividend details and group summary to the subclass's getDividendText, which does the formatting;
 * rows without content show no text.
 */
package feature.calendars.columns;

import feature.calendars.content.data.DividendDetails;
import feature.calendars.content.data.DividendSummary;
import feature.calendars.ui.CalendarRow;

/**
 * Abstract base class for all dividends columns.  Subclasses must provide 
 * an implementation for the getDividendText() method that converts
 * the dividend data into a display string.
 */
public abstract class AbstractDividendsColumn extends
    AbstractCalendarColumn
{
    
    public AbstractDividendsColumn( int width, boolean autoHide,
                                    int alignment )
    {
        super( width, autoHide, alignment );
    }

    public AbstractDividendsColumn( int width, boolean autoHide ) {
        super( width, autoHide );
    }

    public AbstractDividendsColumn( int width ) {
        super( width );
    }

    /**
     * Uses DEFAULT_WIDTH (40), and the base constructor chain then fills in autoHide false and
     * right alignment.
     */
    public AbstractDividendsColumn() {
        super( DEFAULT_WIDTH );
    }

    public abstract String getDividendText( DividendDetails dividendData,
                                            DividendSummary groupData );

    @Override
    public String getCellText( CalendarRow calendarGroup ) {
        String text = null;
        // Rows without content yield null text; the row itself must be non-null, since it is
        // dereferenced here.
        if ( calendarGroup.getContent() != null ) {
            text = getDividendText( calendarGroup.getContent().getDividend(),
                                    calendarGroup.getContent().getGroupData() );
        }
        return text;
    }

}
