/*
 * Menu item UI that paints the normal background and then covers the whole item with the
 * hidden-item overlay color.
 */
package feature.selector.menu;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JMenuItem;

import jclient.selectmenu.ContractSelectionMenuItemUI;

public class HiddenMenuItemUI extends ContractSelectionMenuItemUI {

    private HiddenMenuItemUI() {}
    
    @Override
    protected void paintBackground(Graphics g,JMenuItem menuItem, 
        Color bgColor) {

        super.paintBackground(g, menuItem, bgColor);
        // Saving and restoring the color keeps painting done after this method unaffected by the
        // overlay.
        Color oldColor = g.getColor();
        g.setColor(MenuColors.HIDDEN_OVERLAY);
        g.fillRect(0, 0, menuItem.getWidth(), menuItem.getHeight());
        g.setColor(oldColor);
    }    

    HiddenMenuItemUI(MenuTogglerAccess access) {
        this();
    }
}
