package veldaren;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * A MenuListener whose methods do nothing; subclasses override those they need.
 */
public abstract class MenuListenerAdapter implements MenuListener {

    /**
     * All three methods are empty, so an anonymous subclass can override just one.
     */
    public void menuSelected(MenuEvent e) {
    }

    public void menuDeselected(MenuEvent e) {
    }

    public void menuCanceled(MenuEvent e) {
    }
}
