package trader.action;

import jclient.ClientContext;

import trader.common.IconKey;
import trader.common.tag.Tag;

/**
 * An action named by its tag (text and tooltip), optionally with an icon; firing it runs perform.
 */
public abstract class TagAction extends BaseAction {

    protected TagAction(Tag tag) {
        super(tag);
    }

    protected TagAction(Tag tag, IconKey icon) {
        this(tag);
        // The small icon comes from the icon key, while the tag still supplies the name and
        // tooltip.
        putValue(SMALL_ICON, icon.getIcon());
    }

    /** The selector feature this action is tied to; none unless an action names one. */
    public feature.selector.SelectionItem getSelectionItem() {
        // Null here; subclasses tied to a feature return it.
        return null;
    }

    /** The main window's client, which the action acts on. */
    protected ClientContext getSession() {
        return ClientContext.getInstance();
    }
}
