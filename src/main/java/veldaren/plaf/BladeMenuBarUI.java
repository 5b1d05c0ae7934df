/*
 * Paints a menu bar flat in the theme background, with a one-pixel line at the bottom in the theme
 * border colour set as its border.
 */
package veldaren.plaf;

import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.plaf.basic.BasicMenuBarUI;

/**
 * Flat menu bar: the theme's background and a single line at the bottom.
 */
public class BladeMenuBarUI extends BasicMenuBarUI {

    public static BladeMenuBarUI createUI(JComponent c) {
        return new BladeMenuBarUI();
    }

    /**
     * The bar is not used; each call gives a new UI.
     */
    public static BladeMenuBarUI createFor(JMenuBar bar) {
        return new BladeMenuBarUI();
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        c.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, ColorTheme.getInstance().getBorderColor()));
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        g.setColor(ColorTheme.getInstance().getBackgroundColor());
        // Fills the whole bar, the border strip included; Swing paints the border after this.
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }
}
