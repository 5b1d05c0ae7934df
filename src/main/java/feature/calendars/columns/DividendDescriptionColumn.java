/*
 * Shows the dividend description, left-aligned and capped at width 80, from the details or else
 * the summary, with the cell text also used as the tooltip.
 */
package feature.calendars.columns;

import feature.calendars.content.data.DividendDetails;
import feature.calendars.content.data.DividendSummary;
import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTableView;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

/** Column showing the dividend description */
public class DividendDescriptionColumn extends AbstractDividendsColumn {

    public DividendDescriptionColumn(int width) {
        super(width, false, SwingConstants.LEFT);
    }

    @Override
    public int getMaxWidth() {
        return 80;
    }

    @Override
    public String getDividendText(DividendDetails details, DividendSummary summary) {
        // A leading space pads the text. Details win over the summary, and with both missing the
        // result is null rather than a lone space.
        return details != null ? " " + details.getDescription() :  (summary != null ? " " + summary.getDescription() : null);
    }

    @Override
    public String getTooltip(CalendarTableView calendars, CalendarRow event, MouseEvent e) {
        // The tooltip repeats the whole cell text, which is useful when the width cap limits what
        // the cell shows.
        return getCellText(event);
    }
}
