package veldaren;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A PopupMenuListener whose methods do nothing; subclasses override those they need.
 */
public abstract class PopupListenerBase implements PopupMenuListener {

    /**
     * The class is abstract although nothing is left to implement; it is meant to be used only
     * through a subclass.
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
