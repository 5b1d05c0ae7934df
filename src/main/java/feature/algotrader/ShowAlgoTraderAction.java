package feature.algotrader;

import pelbetec.HotkeyAction;

import trader.common.tag.Tag;

/**
 * Opens the algo trader for the selected contract; handled by the current tab.
 */
public class ShowAlgoTraderAction extends HotkeyAction {
    /**
     * A shared instance, though the public constructor still allows others.
     */
    public static final ShowAlgoTraderAction INSTANCE = new ShowAlgoTraderAction();

    public ShowAlgoTraderAction() {
        super(new Tag("Algo_Trader")); //$NON-NLS-1$
    }
}
