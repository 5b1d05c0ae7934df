package pelbetec;

import trader.common.tag.Tag;

/**
 * Checks the margin of the selected order; handled by the current tab.
 */
public class CheckMarginAction extends HotkeyAction {
    public CheckMarginAction() {
        super(new Tag("Check_Margin")); //$NON-NLS-1$
    }
}
