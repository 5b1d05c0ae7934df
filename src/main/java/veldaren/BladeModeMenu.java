package veldaren;

import jclient.ApplicationMode;
import jclient.ClientContext;

import trader.common.tag.Tag;

/**
 * A page menu that belongs to one application mode: once finished it is shown only while the
 * session runs in that mode (a trading menu is not shown to a session without trading).
 */
public class BladeModeMenu extends BladeTagMenu {
    private final ApplicationMode mode;

    public BladeModeMenu(Tag tag, ApplicationMode mode) {
        super(tag);
        this.mode = mode;
    }

    public ApplicationMode getMode() {
        return mode;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so a menu with items is still hidden in another mode; the mode
        // is read only once, at finish.
        if (ClientContext.getInstance().getApplicationMode() != mode) {
            setVisible(false);
        }
    }
}
