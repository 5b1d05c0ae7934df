package feature.calendars.columns;

import feature.calendars.ui.CalendarEvent;
import feature.calendars.ui.CalendarTable;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class CountryColumn extends AbstractCalendarColumn {

    public CountryColumn() {
        super(60, true, SwingConstants.LEFT);
    }

    @Override
    public TableCellRenderer getRenderer(CalendarTable calendars) {
        return defaultRenderer;
    }

    @Override
    public String getHeaderText() {
        // The header is blank; the column is identified only by its cell contents.
        return "";
    }

    @Override
    public String getCellText(CalendarEvent event) {
        return event.getCountry();
    }

    @Override
    public String getTooltip(CalendarTable calendars, CalendarEvent event, MouseEvent e) {
        // The tooltip repeats the country text shown in the cell.
        return getCellText(event);
    }
}
