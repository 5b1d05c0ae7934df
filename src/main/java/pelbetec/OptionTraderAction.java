package pelbetec;

import trader.common.tag.Tag;

/**
 * Opens the option trader for the selected contract; handled by the current tab.
 */
public class OptionTraderAction extends HotkeyAction {
    public static final OptionTraderAction INSTANCE = new OptionTraderAction();

    public OptionTraderAction() {
        super(new Tag("Option_Trader")); //$NON-NLS-1$
    }
}
