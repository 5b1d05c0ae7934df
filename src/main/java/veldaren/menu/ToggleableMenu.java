package veldaren.menu;

import javax.swing.JMenu;

/**
 * A menu whose items are hidden along with it.
 */
public class ToggleableMenu extends JMenu {
    public ToggleableMenu(String text) {
        super(text);
    }
}
