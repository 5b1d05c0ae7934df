package pelbetec;

import trader.common.tag.Tag;

/**
 * Returns borrowed shares of the selected position; handled by the current tab.
 */
public class ReturnSharesAction extends HotkeyAction {
    public static final ReturnSharesAction INSTANCE = new ReturnSharesAction();
    /**
     * Must stay below INSTANCE: in the other order the factory gets null.
     */
    public static final trader.action.BoundAction.Factory FACTORY = new trader.action.BoundAction.Factory(INSTANCE);

    public ReturnSharesAction() {
        super(new Tag("Return_Shares")); //$NON-NLS-1$
    }
}
