package pelbetec;

import trader.common.tag.Tag;

/**
 * Opens the scale trader for the selected contract; handled by the current tab.
 */
public class ScaleTraderAction extends HotkeyAction {
    public static final ScaleTraderAction INSTANCE = new ScaleTraderAction();

    /**
     * No perform here; the inherited one leaves it to the current tab.
     */
    public ScaleTraderAction() {
        super(new Tag("Scale_Trader")); //$NON-NLS-1$
    }
}
