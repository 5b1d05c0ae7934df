package jclient;

import javax.swing.JMenuBar;
import javax.swing.JMenu;

/**
 * Gets a page's own menu bar ready to be shown by its window: its menus take the session's menu
 * font.
 */
public class MenuBars {
    private MenuBars() {
    }

    public static void install(JMenuBar menuBar) {
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            JMenu menu = menuBar.getMenu(i);
            // getMenu gives null for a component that is not a JMenu; those are skipped. The font
            // is read afresh for each menu.
            if (menu != null) {
                menu.setFont(javax.swing.UIManager.getFont("Menu.font"));
            }
        }
    }
}
