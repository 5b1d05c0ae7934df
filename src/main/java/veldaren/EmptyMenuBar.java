package veldaren;

import javax.swing.JMenu;

/**
 * Disabled menu bar with one blank, disabled menu, used until the real menus are built.
 */
public class EmptyMenuBar extends JtsMenuBar {

    public EmptyMenuBar() {
        // A one-space title gives the bar the height of a menu.
        JMenu m = new JMenu(" ");
        m.setEnabled(false);
        add(m);
        setEnabled(false);
    }
}
