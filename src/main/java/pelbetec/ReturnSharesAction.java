package pelbetec;

import trader.common.tag.Tag;

/**
 * Returns borrowed shares of the selected position; handled by the current tab.
 */
public class ReturnSharesAction extends HotkeyAction {
    public static final ReturnSharesAction INSTANCE = new ReturnSharesAction();

    public ReturnSharesAction() {
        super(new Tag("Return_Shares")); //$NON-NLS-1$
    }
}
