/*
 * Marks the invoking button's model as selected when its popup menu is about to show, and clears
 * it when the menu hides or is cancelled; if the invoker is not a button, nothing changes.
 */
package veldaren;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Keeps the button that invoked a popup menu pressed while the menu shows.
 */
public class PopupInvoker implements PopupMenuListener {

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        setPressed(e, true);
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        setPressed(e, false);
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        setPressed(e, false);
    }

    private static void setPressed(PopupMenuEvent e, boolean pressed) {
        // The source is cast to JPopupMenu, so this listener must only be added to popup menus.
        Object invoker = ((JPopupMenu) e.getSource()).getInvoker();
        // The "pressed" look is the model's selected state, not its pressed state.
        if (invoker instanceof AbstractButton) {
            ((AbstractButton) invoker).getModel().setSelected(pressed);
        }
    }
}
