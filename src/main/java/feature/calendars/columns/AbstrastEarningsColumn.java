package feature.calendars.columns;

import feature.calendars.ui.CalendarGroup;
import feature.calendars.ui.EarningsItem;

import javax.swing.SwingConstants;

public abstract class AbstrastEarningsColumn extends AbstractCalendarColumn {
    public abstract String getEarningsText(EarningsItem earnings);

    AbstrastEarningsColumn() {
        this(DEFAULT_WIDTH);
    }

    AbstrastEarningsColumn(int width) {
        this(width, false);
    }

    AbstrastEarningsColumn(int width, boolean autoHide) {
        // Defaults to left alignment, unlike the right alignment of the base class.
        this(width, autoHide, SwingConstants.LEFT);
    }

    AbstrastEarningsColumn(int width, boolean autoHide, int alignment) {
        super(width, autoHide, alignment);
    }

    @Override
    public String getCellText(CalendarGroup calendarGroup) {
        // Any group that is not an EarningsItem, including null, gives null text.
        return calendarGroup instanceof EarningsItem ? getEarningsText((EarningsItem) calendarGroup) : null;
    }
}
