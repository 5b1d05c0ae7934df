package trader.action;

import java.awt.event.ActionEvent;

import jutils.Log;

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

    /** Subclasses override one of performAction, perform and onAction; each passes to the next. */
    public void performAction(ActionEvent event) {
        // A subclass that overrides this skips perform and onAction.
        perform(event);
    }

    public void perform(ActionEvent event) {
        onAction(event);
    }

    public void onAction(ActionEvent event) {
        // This is reached only when no subclass overrides any of the three methods; it logs and
        // does nothing more.
        Log.log("No handler for action " + getLabel());
    }

    /** An action shown by its icon alone, without text */
    public WindowAction(trader.common.ClasspathIcon icon) {
        // The icon's path serves as the tag. NAME is cleared afterwards so that no text shows.
        this(new Tag(icon.getPath()));
        putValue(NAME, null);
        putValue(SMALL_ICON, icon.getIcon());
    }

    /** An action of the tag's text and the icon */
    public WindowAction(Tag tag, trader.common.ClasspathIcon icon) {
        this(tag);
        putValue(SMALL_ICON, icon.getIcon());
    }

    public WindowAction(String key, trader.common.ClasspathIcon icon) {
        this(new Tag(key), icon);
    }

    /** a button that performs this action */
    public javax.swing.JButton getButton() {
        // Each call makes a new button; createButton gives the same.
        return new javax.swing.JButton(this);
    }

    /** a button that performs this action */
    public javax.swing.JButton createButton() {
        return getButton();
    }
}
