package pelbetec;

import trader.common.tag.Tag;

/**
 * Creates orders for the selected rows; handled by the current tab.
 */
public class CreateOrdersAction extends HotkeyAction {
    /**
     * perform is not overridden, so HotkeyAction's own perform handles it.
     */
    public CreateOrdersAction() {
        super(new Tag("Create_Orders")); //$NON-NLS-1$
    }
}
