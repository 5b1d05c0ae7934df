package pelbetec;

import trader.common.tag.Tag;

/**
 * Enters a contract by its CUSIP; handled by the current tab.
 */
public class EnterCusipAction extends HotkeyAction {
    public static final EnterCusipAction INSTANCE = new EnterCusipAction();

    public EnterCusipAction() {
        super(new Tag("Enter_CUSIP")); //$NON-NLS-1$
    }
}
