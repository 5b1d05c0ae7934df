package pelbetec;

import trader.common.tag.Tag;

/**
 * Shows the arbitrage meter of the selected contract; handled by the current tab.
 */
public class ShowArbitrageMeterAction extends HotkeyAction {
    /** the command's label */
    public static final Tag k = new Tag("Arbitrage_Meter"); //$NON-NLS-1$

    public static final ShowArbitrageMeterAction INSTANCE = new ShowArbitrageMeterAction();

    public ShowArbitrageMeterAction() {
        // The public tag k is this label, so others can name the command by it.
        super(k);
    }
}
