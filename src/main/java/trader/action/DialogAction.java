package trader.action;

import trader.common.tag.Tag;

/**
 * A button action of a dialog's button bar.
 */
public abstract class DialogAction extends ButtonAction {

    /**
     * The tag's text is the button's label.
     */
    protected DialogAction(Tag tag) {
        super(tag);
    }
}
