/*
 * Shows the row's company name left-aligned at width 75, which is also its maximum width. The same
 * name serves as the tooltip. A click asks the row to open its details, anchored on the component
 * that received the mouse event.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTableView;
import feature.calendars.ui.MessageRow;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class CompanyNameColumn extends AbstractCalendarColumn {

    public CompanyNameColumn() {
        super(75, false, SwingConstants.LEFT);
    }

    @Override
    public int getMaxWidth() {
        return 75;
    }

    @Override
    public String getCellText(CalendarRow event) {
        return event.getCompanyName();
    }

    /**
     * Not an override: message rows get empty text.
     */
    public String getEmptyText(MessageRow event) {
        return "";
    }

    @Override
    public TableCellRenderer getRenderer(CalendarTableView calendars) {
        return defaultRenderer;
    }

    @Override
    public String getTooltip(CalendarTableView calendars, CalendarRow event, MouseEvent e) {
        return getCellText(event);
    }

    @Override
    public void handleClick(CalendarTableView calendars, CalendarRow event, MouseEvent e) {
        // The event source is cast to Component, so the mouse event must come from a component.
        event.openDetails(event, (Component) e.getSource());
    }
}
