package veldaren;

import javax.swing.JPopupMenu;

/**
 * The right-click menu of a page.
 */
public class BladePopupMenu extends JPopupMenu {
    public BladePopupMenu() {
        // A popup that fits inside the window is drawn as a lightweight component.
        setLightWeightPopupEnabled(true);
    }
}
