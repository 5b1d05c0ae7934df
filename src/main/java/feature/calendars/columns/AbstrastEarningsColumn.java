/*
 * Supplies cell text for earnings columns by passing EarningsEvent rows to the subclass's
 * getEarningsText; the shorter constructors chain down to DEFAULT_WIDTH, autoHide off and left
 * alignment.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.EarningsEvent;

import javax.swing.SwingConstants;

public abstract class AbstrastEarningsColumn extends AbstractCalendarColumn {
    public abstract String getEarningsText(EarningsEvent earnings);

    AbstrastEarningsColumn() {
        this(DEFAULT_WIDTH);
    }

    AbstrastEarningsColumn(int width) {
        this(width, false);
    }

    AbstrastEarningsColumn(int width, boolean autoHide) {
        // Left alignment here differs from the base class, whose shorter constructors default to
        // right.
        this(width, autoHide, SwingConstants.LEFT);
    }

    AbstrastEarningsColumn(int width, boolean autoHide, int alignment) {
        super(width, autoHide, alignment);
    }

    @Override
    public String getCellText(CalendarRow calendarGroup) {
        // Any group that is not an EarningsEvent, including null, gives null text.
        return calendarGroup instanceof EarningsEvent ? getEarningsText((EarningsEvent) calendarGroup) : null;
    }
}
