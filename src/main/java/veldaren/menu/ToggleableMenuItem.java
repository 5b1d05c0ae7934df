package veldaren.menu;

import javax.swing.JMenuItem;

/**
 * A menu item that is hidden in place by its look rather than taken out of its menu.
 */
public class ToggleableMenuItem extends JMenuItem {
    public ToggleableMenuItem(String text) {
        super(text);
    }

    @Override
    public void updateUI() {
        // Each updateUI, the constructor's included, installs a new UI that starts shown, so a
        // hidden item shows again.
        setUI(new ToggleableMenuItemUI());
    }
}
