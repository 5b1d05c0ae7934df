package jclient.action;

import java.awt.Font;

import javax.swing.JMenuItem;

/**
 * The title of a group of menu items: a disabled item in the menu's header font, with a tool tip.
 */
public class HeaderItem extends JMenuItem {
    public HeaderItem(String text, String toolTip, Font font) {
        super(text);
        setToolTipText(toolTip);
        setFont(font);
        // Disabled, so choosing the title does nothing.
        setEnabled(false);
    }
}
