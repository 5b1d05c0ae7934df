package pelbetec;

import trader.common.tag.Tag;

/**
 * Edits the dividends of the selected contract; handled by the current tab.
 */
public class EditDividendsAction extends HotkeyAction {
    public static final EditDividendsAction INSTANCE = new EditDividendsAction();

    /**
     * perform is not overridden, so HotkeyAction's own perform handles it.
     */
    public EditDividendsAction() {
        super(new Tag("Edit_Dividends")); //$NON-NLS-1$
    }
}
