package veldaren;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * A menu listener whose subclasses handle only the menu events they need; the others are ignored.
 */
public abstract class MenuAdapter implements MenuListener {

    /**
     * The class is abstract even though all three methods have bodies, so it is only used through
     * a subclass.
     */
    public void menuSelected(MenuEvent e) {
    }

    public void menuDeselected(MenuEvent e) {
    }

    public void menuCanceled(MenuEvent e) {
    }
}
