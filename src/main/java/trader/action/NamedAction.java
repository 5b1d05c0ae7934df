package trader.action;

import trader.common.tag.Tag;

/**
 * An action known by its name (a language key or tag) alone; subclasses say what it does.
 */
public abstract class NamedAction extends WindowAction {

    public NamedAction(Tag tag) {
        super(tag);
    }

    /**
     * WindowAction turns the key into a tag.
     */
    public NamedAction(String key) {
        super(key);
    }
}
