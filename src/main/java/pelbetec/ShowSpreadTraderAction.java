package pelbetec;

import trader.common.tag.Tag;

/**
 * Opens the spread trader for the selected contract; handled by the current tab.
 */
public class ShowSpreadTraderAction extends HotkeyAction {
    /**
     * Shared instance; perform is not overridden, so HotkeyAction's handling applies.
     */
    public static final ShowSpreadTraderAction INSTANCE = new ShowSpreadTraderAction();

    public ShowSpreadTraderAction() {
        super(new Tag("Spread_Trader")); //$NON-NLS-1$
    }
}
