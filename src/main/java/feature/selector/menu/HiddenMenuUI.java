/*
 * Menu UI that fills the menu's whole area with a blend of a base color and the hidden-item
 * overlay. The base is the item's own background when it is unselected and the supplied bgColor
 * when it is selected. The previous graphics color is restored in both cases.
 */
package feature.selector.menu;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JMenuItem;

import jclient.selectmenu.ContractSelectionMenuUI;

import obtator.jutils.ColorUtils;

/**
 * Menu UI that paints the menu background blended with the hidden-item color.
 */
public class HiddenMenuUI extends ContractSelectionMenuUI {

    private HiddenMenuUI() {}
   
    @Override
    protected void paintBackground(Graphics g,JMenuItem menuItem, 
        Color bgColor) {
        
        Color oldColor = g.getColor();
        // The unselected branch fills and restores on its own and returns early, so the code after
        // this block runs only for a selected item.
        if (menuItem.isSelected()) {
            g.setColor(bgColor);
        } else {
            g.setColor(menuItem.getBackground());
            g.setColor(ColorUtils.blend(g.getColor(), MenuColors.HIDDEN_OVERLAY));
            g.fillRect(0, 0, menuItem.getWidth(), menuItem.getHeight());
            g.setColor(oldColor);
            return;
        }
        
        g.setColor(ColorUtils.blend(g.getColor(), MenuColors.HIDDEN_OVERLAY));
        g.fillRect(0, 0, menuItem.getWidth(), menuItem.getHeight());
        g.setColor(oldColor);
    }

    HiddenMenuUI(MenuTogglerAccess access) {
        this();
    }
    
}
