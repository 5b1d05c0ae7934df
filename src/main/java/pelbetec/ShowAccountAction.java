package pelbetec;

import trader.common.tag.Tag;

/**
 * Shows the account information; handled by the current tab.
 */
public class ShowAccountAction extends HotkeyAction {
    public ShowAccountAction() {
        super(new Tag("Show_Account_Information")); //$NON-NLS-1$
    }
}
