package veldaren;

import jclient.ApplicationMode;
import jclient.ClientContext;

import trader.common.tag.Tag;

/**
 * A menu named by its language key that belongs to one kind of session: a trading menu is shown
 * only in a session that may trade.
 */
public class NamedMenu extends MenuGroup {
    private final ApplicationMode mode;

    public NamedMenu(String key, ApplicationMode mode) {
        // The key gives the shown text and is also set as the component's name.
        super(new Tag(key).text());
        this.mode = mode;
        setName(key);
    }

    @Override
    public void finish() {
        super.finish();
        // A menu that does not need trading is always shown; a trading menu is shown only when the
        // current session allows trading.
        setVisible(!mode.allowsTradingAction() || ClientContext.getInstance().getApplicationMode().allowsTradingAction());
    }
}
