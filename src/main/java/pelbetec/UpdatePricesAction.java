package pelbetec;

import trader.common.tag.Tag;

/**
 * Sends the selected working orders again with updated prices; handled by the current tab.
 */
public class UpdatePricesAction extends HotkeyAction {
    public UpdatePricesAction() {
        super(new Tag("Update_Prices")); //$NON-NLS-1$
    }
}
