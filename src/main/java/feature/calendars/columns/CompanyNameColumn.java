package feature.calendars.columns;

import feature.calendars.ui.CalendarEvent;
import feature.calendars.ui.CalendarPlaceholder;
import feature.calendars.ui.CalendarTable;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class CompanyNameColumn extends AbstractCalendarColumn {

    public CompanyNameColumn() {
        // Preferred width 75 matches getMaxWidth, so the column cannot grow wider.
        super(75, false, SwingConstants.LEFT);
    }

    @Override
    public int getMaxWidth() {
        return 75;
    }

    @Override
    public String getCellText(CalendarEvent event) {
        return event.getCompanyName();
    }

    public String getEmptyText(CalendarPlaceholder event) {
        // Placeholder rows show a blank cell.
        return "";
    }

    @Override
    public TableCellRenderer getRenderer(CalendarTable calendars) {
        return defaultRenderer;
    }

    @Override
    public String getTooltip(CalendarTable calendars, CalendarEvent event, MouseEvent e) {
        // The tooltip repeats the full name, which a 75-pixel cell may cut off.
        return getCellText(event);
    }

    @Override
    public void handleLinkClick(CalendarTable calendars, CalendarEvent event, MouseEvent e) {
        // The details view is anchored to the component that received the click.
        event.openDetails(event, (Component) e.getSource());
    }
}
