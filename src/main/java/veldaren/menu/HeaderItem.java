package veldaren.menu;

import java.awt.Font;

/**
 * The title of a group of menu items, as the menus of the veldaren look show it.
 */
public class HeaderItem extends jclient.action.HeaderItem {
    public HeaderItem(String text, String toolTip, Font font) {
        // Text, tooltip and font go to the jclient item unchanged.
        super(text, toolTip, font);
    }
}
