package trader.action;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/**
 * An action that also says whether the buttons built from it are shown.
 */
public abstract class ActionHandler extends AbstractAction {

    public static final String VISIBLE = "visible";

    private boolean visible = true;

    public ActionHandler(String name) {
        super(name);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        boolean old = this.visible;
        this.visible = visible;
        // Listeners hear VISIBLE changes; no event is sent when the value stays the same.
        firePropertyChange(VISIBLE, old, visible);
    }

    public JButton createButton() {
        // Each call makes a new button bound to this action.
        return new JButton(this);
    }

    /** a menu item that performs this action */
    public javax.swing.JMenuItem createMenuItem() {
        return new javax.swing.JMenuItem(this);
    }

    /** A menu item that runs this action. */
    public javax.swing.JMenuItem getMenuItem() {
        // Does the same as createMenuItem: a new item on each call.
        return new javax.swing.JMenuItem(this);
    }

    public void setName(String name) {
        // Changing NAME relabels the buttons and items bound to this action.
        putValue(NAME, name);
    }

    public void setIcon(javax.swing.Icon icon) {
        putValue(SMALL_ICON, icon);
    }
}
