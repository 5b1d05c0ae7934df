package pelbetec;

import trader.common.tag.Tag;

/**
 * Cancels all orders of the current page; handled by the current tab.
 */
public class CancelAllOrdersAction extends HotkeyAction {
    /**
     * perform is not overridden, so HotkeyAction's own perform handles it.
     */
    public CancelAllOrdersAction() {
        super(new Tag("Cancel_All_Orders")); //$NON-NLS-1$
    }
}
