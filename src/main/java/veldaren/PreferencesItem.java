package veldaren;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import ji18n.Language;

/**
 * The menu item that opens the preferences of a window's part.
 */
public class PreferencesItem extends JMenuItem {
    public PreferencesItem(ActionListener opener) {
        // The label is looked up under the key "Preferences"; the opener runs each time the item
        // is chosen.
        super(Language.get("Preferences"));
        addActionListener(opener);
    }
}
