/*
 * Formats CalendarPeriod values in a list or combo box as text built from the period's prefix and
 * date; any other value keeps the default list rendering. The superclass first prepares the label
 * with colours and selection state. The text is then replaced only when the value is a
 * CalendarPeriod and the component is a JLabel.
 */
package feature.calendars.ui;

import feature.calendars.content.CalendarPeriod;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import jutils.Log;

/**
 * Renders the custom prefix-followed-by-date cell content for period selector lists.
 */
public class CalendarPeriodCellRenderer extends DefaultListCellRenderer {

    private final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM dd");

    /**
     * Four or more weekday letters give the full weekday name, so a period with no prefix shows
     * its weekday, then month and day.
     */
    private final SimpleDateFormat weekdayDateFormat = new SimpleDateFormat("EEEEEE, MMM dd");

    CalendarPeriodCellRenderer() {
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        boolean flag = CalendarRow.branchFlag;
        Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        Component result = this;

        if (!flag) {
            if (isPeriodLabel(value, component)) {
                JLabel label = (JLabel) component;
                CalendarPeriod period = (CalendarPeriod) value;
                Date periodDate = period.getDate();

                StringBuilder sb = new StringBuilder();

                // An empty prefix falls back to the weekday format. Otherwise the prefix is joined
                // to the short month-day text with a comma, so prefix "Next" gives "Next, "
                // followed by that text.
                if (Log.isEmpty(period.prefix()))
                    sb.append(weekdayDateFormat.format(periodDate));
                else
                    sb.append(period.prefix()).append(", ").append(monthDayFormat.format(periodDate));

                label.setText(sb.toString());
            }
            result = component;
        }

        return result;
    }

    /**
     * True only when the value is a CalendarPeriod and the renderer returned a JLabel, which
     * guards both casts in the caller.
     */
    private boolean isPeriodLabel(Object value, Component component) {
        boolean flag = CalendarRow.branchFlag;
        boolean period = value instanceof CalendarPeriod;

        if (!flag) {
            if (!period) {
                return false;
            }
            period = component instanceof JLabel;
        }
        return period;
    }
}
