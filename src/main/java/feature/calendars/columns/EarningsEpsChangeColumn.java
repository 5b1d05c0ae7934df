/*
 * Shows the EPS change as a formatted number and colours it by sign once the superclass has
 * rendered the cell.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTableView;
import feature.calendars.ui.EarningsEvent;

import java.awt.Component;

import jutils.Log;

import jutils.ColorPalette;

import trader.common.tag.DefaultLocationTag;

public class EarningsEpsChangeColumn extends AbstrastEarningsColumn {

    public EarningsEpsChangeColumn(int width, int justification) {
        super(width, false, justification);
    }

    @Override
    public String getHeaderText() {
        return DefaultLocationTag.EPS_CHANGE.getText();
    }

    @Override
    public String getEarningsText(EarningsEvent earnings) {
        return formatNumber(earnings.getEpsChange());
    }

    @Override
    public void renderCell(CalendarTableView calendars, CalendarRow event, Component c, boolean isSelected, boolean hasFocus) {
        super.renderCell(calendars, event, c, isSelected, hasFocus);
        // The colour is applied after super.renderCell, so it is the last foreground written to
        // the component.
        applyForeground(event, c);
    }

    private void applyForeground(CalendarRow event, Component c) {
        if (!(event instanceof EarningsEvent)) {
            return;
        }
        double value = ((EarningsEvent) event).getEpsChange();
        // Invalid values and zero leave the foreground as the superclass set it. For example, 0.3
        // gets the positive colour and -0.1 the negative one.
        if(!Log.isValid(value)) { return; };
        if (value == 0) {
            return;
        }
        if (value > 0) {
            c.setForeground(ColorPalette.POSITIVE);
        } else {
            c.setForeground(ColorPalette.NEGATIVE);
        }
    }
}
