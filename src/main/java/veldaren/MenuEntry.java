package veldaren;

import javax.swing.JMenu;

/**
 * A menu of the application's menu bars and popups.
 */
public class MenuEntry extends JMenu {

    public MenuEntry(String text) {
        // The text is shown as given; it is not looked up as a language key.
        super(text);
    }
}
