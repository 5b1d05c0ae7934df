package veldaren;

import java.awt.Component;

import javax.swing.JMenuBar;

import jutils.Destroyable;

/**
 * The main window's menu bar; destroy() releases its menus.
 */
public class JtsMenuBar extends JMenuBar {

    public void destroy() {
        for (Component c : getComponents()) {
            // Children that are not Destroyable are only removed.
            if (c instanceof Destroyable) {
                ((Destroyable) c).destroy();
            }
        }
        // Removal comes after the destroy pass, so every Destroyable child is reached first.
        removeAll();
    }
}
