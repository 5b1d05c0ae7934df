/*
 * Paints a TitledMenuItem: it fills the whole item with a background colour, then paints the
 * owner's label shifted 10 pixels to the right. The background is the owner's label colour if one
 * was set. Otherwise it is the menu background while enabledState is true, or
 * MenuColors.DISABLED_BACKGROUND when it is false. enabledState is kept apart from the component's
 * own enabled property, which the owner always sets to false.
 */
package veldaren.menu;

import feature.selector.menu.MenuColors;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicMenuItemUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

import obtator.jutils.AppState;

import veldaren.plaf.Enableable;

class TitledMenuItemUI extends BasicMenuItemUI implements Enableable {
    /**
     * Set through the Enableable interface. It only chooses the background colour in paint.
     */
    private boolean enabledState = true;
    public void setEnabledState(boolean enabledState) {
        this.enabledState = enabledState;
    }
    public boolean isEnabledState() {
        return enabledState;
    }
    final TitledMenuItem owner;
    TitledMenuItemUI(TitledMenuItem owner) {
        super();
        this.owner = owner;
    }
    @Override
    protected void installDefaults() {
        super.installDefaults();
        // Clears the border that the superclass defaults install, so the item adds no inset around
        // the painted label.
        owner.setBorder(null);
    }
    /**
     * Overriding with an empty body keeps a click on the title row from firing any action.
     */
    @Override protected void doClick(MenuSelectionManager manager) {
        // don't do anything
    }
    @Override
    public void paint(Graphics g, JComponent c) {
        boolean menuItemFlag = TitledMenuItem.debugFlag;
        Rectangle bounds = owner.getBounds();
        Color b;
        if (!menuItemFlag) {
            if (TitledMenuItem.getLabelColor(owner) != null ) {
                b = TitledMenuItem.getLabelColor(owner);
            }
            else {
                // Enabled rows use the look and feel's menu background; disabled rows use the
                // fixed colour from MenuColors.
                b = enabledState ? UIManager.getColor("MenuItem.background") : MenuColors.DISABLED_BACKGROUND;
            }
        }
        else {
            b = enabledState ? UIManager.getColor("MenuItem.background") : MenuColors.DISABLED_BACKGROUND;
        }
        Color temp = g.getColor();
        g.setColor(b);
        g.fillRect(0, 0, bounds.width, bounds.height);
        // The 10-pixel shift matches TitledMenuItem.EXTRA_WIDTH, the left padding in its preferred
        // size. Translating back afterwards restores the Graphics origin for later painting.
        g.translate(10, 0);
        // The label is given the item's bounds so that it lays out across the full width before
        // painting.
        TitledMenuItem.getLabel(owner).setBounds(bounds);
        TitledMenuItem.getLabel(owner).paint(g);
        g.translate(-10, 0);
        g.setColor(MetalLookAndFeel.getPrimaryControlHighlight());
        g.setColor(temp);
        // When the shared counter is non-zero, each paint flips TitledMenuItem.debugFlag.
        if (AppState.counter != 0) {
            TitledMenuItem.debugFlag = !menuItemFlag;
        }
   }
}
