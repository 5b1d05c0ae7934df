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
        perform(event);
    }

    public void perform(ActionEvent event) {
        onAction(event);
    }

    public void onAction(ActionEvent event) {
        Log.log("No handler for action " + getLabel());
    }

    /** An action shown by the theme's icon alone, without text */
    public WindowAction(trader.common.ClasspathIcon theme) {
        this(new Tag(theme.getPath()));
        putValue(NAME, null);
        putValue(SMALL_ICON, theme.getIcon());
    }

    /** An action of the tag's text and the theme's icon */
    public WindowAction(Tag tag, trader.common.ClasspathIcon theme) {
        this(tag);
        putValue(SMALL_ICON, theme.getIcon());
    }

    public WindowAction(String key, trader.common.ClasspathIcon theme) {
        this(new Tag(key), theme);
    }

    /** a button that performs this action */
    public javax.swing.JButton getButton() {
        return new javax.swing.JButton(this);
    }

    /** a button that performs this action */
    public javax.swing.JButton createButton() {
        return getButton();
    }
}
