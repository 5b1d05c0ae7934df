package trader.action;

import trader.common.tag.Tag;

/**
 * An action of a window's menus, toolbars and popups.
 */
public abstract class WindowAction extends TraderAction {

    public WindowAction(Tag tag) {
        super(tag);
    }

    public WindowAction(String key) {
        this(new Tag(key));
    }
}
