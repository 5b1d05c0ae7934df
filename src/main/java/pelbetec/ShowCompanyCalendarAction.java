package pelbetec;

import trader.common.tag.Tag;

/**
 * Opens the company calendar (earnings, meetings) of the selected contract; handled by the current tab.
 */
public class ShowCompanyCalendarAction extends HotkeyAction {
    public static final ShowCompanyCalendarAction INSTANCE = new ShowCompanyCalendarAction();

    public ShowCompanyCalendarAction() {
        // No perform here; the inherited one leaves the command to the current tab.
        super(new Tag("Company_Calendar")); //$NON-NLS-1$
    }
}
