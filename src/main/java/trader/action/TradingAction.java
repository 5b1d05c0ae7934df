package trader.action;

import trader.common.tag.Tag;

/**
 * An action of a window that trades: its menus' and popups' order commands.
 */
public abstract class TradingAction extends WindowAction {
    public TradingAction(Tag tag) {
        // The tag's text labels the command in menus and popups.
        super(tag);
    }
}
