package jclient;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JPopupMenu;

/**
 * Puts the session's menu font on a popup menu and on the items it holds.
 */
public final class MenuSupport {
    private MenuSupport() {
    }

    public static void install(JPopupMenu menu) {
        Font font = ClientContext.getInstance().getMenuStyle();
        menu.setFont(font);
        for (Component item : menu.getComponents()) {
            // Bold items keep their own font. Items with no font take the menu font.
            if (item.getFont() == null || !item.getFont().isBold()) {
                item.setFont(font);
            }
        }
    }
}
