/*
 * Shows the row's country left-aligned at width 60, under an empty header, with the country
 * repeated as its tooltip.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTableView;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class CountryColumn extends AbstractCalendarColumn {

    public CountryColumn() {
        super(60, true, SwingConstants.LEFT);
    }

    @Override
    public TableCellRenderer getRenderer(CalendarTableView calendars) {
        return defaultRenderer;
    }

    /**
     * An empty header leaves the column untitled, so the tooltip is the only other place the value
     * shows.
     */
    @Override
    public String getHeaderText() {
        return "";
    }

    @Override
    public String getCellText(CalendarRow event) {
        return event.getCountry();
    }

    @Override
    public String getTooltip(CalendarTableView calendars, CalendarRow event, MouseEvent e) {
        return getCellText(event);
    }
}
