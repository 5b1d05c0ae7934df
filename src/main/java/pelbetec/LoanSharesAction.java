package pelbetec;

import trader.common.tag.Tag;

/**
 * Lends out the shares of the selected position; handled by the current tab.
 */
public class LoanSharesAction extends HotkeyAction {
    public static final LoanSharesAction INSTANCE = new LoanSharesAction();
    /**
     * Must stay below INSTANCE: static fields start in order, and above it would see null.
     */
    public static final trader.action.BoundAction.Factory FACTORY = new trader.action.BoundAction.Factory(INSTANCE);

    public LoanSharesAction() {
        super(new Tag("Loan_Shares")); //$NON-NLS-1$
    }
}
