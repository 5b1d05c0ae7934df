package pelbetec;

import trader.common.tag.Tag;

/**
 * Opens the market depth (deep book) of the selected contract; handled by the current tab.
 */
public class MarketDepthAction extends HotkeyAction {
    public static final MarketDepthAction INSTANCE = new MarketDepthAction();

    public MarketDepthAction() {
        super(new Tag("Market_Depth")); //$NON-NLS-1$
    }
}
