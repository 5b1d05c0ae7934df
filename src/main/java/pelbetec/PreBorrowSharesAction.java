package pelbetec;

import trader.common.tag.Tag;

/**
 * Borrows the shares of the selected contract ahead of a short sale; handled by the current tab.
 */
public class PreBorrowSharesAction extends HotkeyAction {
    public static final PreBorrowSharesAction INSTANCE = new PreBorrowSharesAction();
    /**
     * Keep below INSTANCE: static fields initialise in order, so above it the factory gets null.
     */
    public static final trader.action.BoundAction.Factory FACTORY = new trader.action.BoundAction.Factory(INSTANCE);

    public PreBorrowSharesAction() {
        super(new Tag("Pre_Borrow_Shares")); //$NON-NLS-1$
    }
}
