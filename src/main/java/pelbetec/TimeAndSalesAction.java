package pelbetec;

import trader.common.tag.Tag;

/**
 * Opens the time and sales of the selected contract; handled by the current tab.
 */
public class TimeAndSalesAction extends HotkeyAction {
    /**
     * Shared instance; with no perform override, the inherited handling applies.
     */
    public static final TimeAndSalesAction INSTANCE = new TimeAndSalesAction();

    public TimeAndSalesAction() {
        super(new Tag("Time_And_Sales")); //$NON-NLS-1$
    }
}
