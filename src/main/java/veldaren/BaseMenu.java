package veldaren;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JSeparator;

/**
 * A menu of a trading window's menu bar, made item by item and completed when all are added.
 */
public class BaseMenu extends JMenu {
    public BaseMenu(String text) {
        super(text);
    }

    /** Drops separators left at either end and disables the menu when no item stays. */
    public void complete() {
        // Leading separators go first, then trailing ones; separators between items stay, even
        // several in a row.
        while (getMenuComponentCount() > 0 && getMenuComponent(0) instanceof JSeparator) {
            remove(0);
        }
        while (getMenuComponentCount() > 0 && getMenuComponent(getMenuComponentCount() - 1) instanceof JSeparator) {
            remove(getMenuComponentCount() - 1);
        }
        // The menu is disabled, not hidden, when nothing but separators was added.
        setEnabled(getMenuComponentCount() > 0);
    }

    /**
     * True for a menu holding only separators, or nothing at all; the menu is left unchanged.
     */
    public boolean isEmpty() {
        for (Component item : getMenuComponents()) {
            if (!(item instanceof JSeparator)) {
                return false;
            }
        }
        return true;
    }
}
