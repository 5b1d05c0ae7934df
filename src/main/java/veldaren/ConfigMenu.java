package veldaren;

import javax.swing.JMenu;

import ji18n.Language;

/**
 * The Configure menu of a window's menu bar; the window's configuration fills in its items.
 */
public class ConfigMenu extends JMenu {
    public ConfigMenu(String key) {
        // The key is looked up through Language, so the menu shows localized text.
        super(Language.get(key));
    }
}
