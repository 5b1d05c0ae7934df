/*
 * Gradient look for toolbar widgets. Rollover fills the inner area with a vertical gradient from
 * the widget's start color to its end color. Press fills with the start color only. Selection
 * fills with a single color chosen to differ from the background. Each state then draws its border
 * inside the widget's insets, and one stateless instance serves every widget.
 */
package jtoolbar;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

import veldaren.plaf.BaseButtonUI;
import veldaren.plaf.GradientBorder;

import obtator.veldaren.plaf.PlafUtils;
import obtator.jutils.ColorUtils;

class GradientButtonUI extends BaseButtonUI {
    /**
     * Returned by createUI for every component, so this class must hold no per-widget state apart
     * from the shared border below.
     */
    private static final GradientButtonUI INSTANCE = new GradientButtonUI();
    /**
     * Static and built once; every widget that is pressed afterwards reuses the border made from
     * the first pressed widget's colors.
     */
    private static Border cachedBorder;


    public static ComponentUI createUI(JComponent comp) {
        return INSTANCE;
    }


    private GradientButtonUI() {
    }


    @Override
    protected void installDefaults(JPanel panel) {
        super.installDefaults(panel);
        // Clears any border on the panel so only the borders painted by this UI are shown.
        panel.setBorder(BorderFactory.createEmptyBorder());
    }


    @Override
    protected void paintRollover(Graphics g, final ToolbarWidget btn, final ButtonModel model) {
        Insets insets = btn.getInsets();

        // Inner size without insets; e.g. a 50x30 widget with zero insets gives w=50, h=30, and
        // the fill covers 48x28 from (1,1).
        int w = btn.getWidth() - insets.left - insets.right;
        int h = btn.getHeight() - insets.top - insets.bottom;

        int x = insets.left + 1;
        int y = insets.top + 1;
        // The gradient runs top to bottom over the filled height: from y to y+h-2, so 1 to 29 in
        // the 50x30 example.
        Paint paint = new GradientPaint(x, y, btn.getGradientStart(), x, y + h - 2, btn.getGradientEnd());
        ((Graphics2D) g).setPaint(paint);
        PlafUtils.fillArea(g, x, y, w - 2, h - 2);
        getHighlightBorder(btn).paintBorder(btn, g, insets.left, insets.top, w, h);
    }


    @Override
    protected void paintPressed(Graphics g, final ToolbarWidget btn, final ButtonModel model) {
        Insets insets = btn.getInsets();

        int w = btn.getWidth() - insets.left - insets.right;
        int h = btn.getHeight() - insets.top - insets.bottom;

        int x = insets.left + 1;
        int y = insets.top + 1;
        // Start and end use the same start color, so the pressed fill is flat.
        Paint paint = new GradientPaint(x, y, btn.getGradientStart(), x, y + h - 2, btn.getGradientStart());
        ((Graphics2D) g).setPaint(paint);
        PlafUtils.fillArea(g, x, y, w - 2, h - 2);
        getBorder(btn).paintBorder(btn, g, insets.left, insets.top, w, h);
    }


    /**
     * Uses the widget's background for both border colors, or the base border color when the
     * background is close to the gradient start. This keeps the border distinguishable from the
     * fill.
     */
    protected Border getBorder(final ToolbarWidget btn) {
        if (cachedBorder == null) {
            Color foreColor = btn.getBackground();
            if (ColorUtils.isSimilar(foreColor, btn.getGradientStart())) {
                foreColor = getBorderColor(btn);
            }
            cachedBorder = new GradientBorder(foreColor, foreColor);
        }

        return cachedBorder;
    }


    @Override
    protected void paintSelected(Graphics g, ToolbarWidget btn, ButtonModel model) {
        Insets insets = btn.getInsets();

        int w = btn.getWidth() - insets.left - insets.right;
        int h = btn.getHeight() - insets.top - insets.bottom;

        int x = insets.left + 1;
        int y = insets.top + 1;

        // Takes the gradient end color unless it is close to the background; then it falls back to
        // the start color so the selection still shows.
        Color color = btn.getGradientEnd();
        if (ColorUtils.isSimilar(color, btn.getBackground())) {
            color = btn.getGradientStart();
        }
        g.setColor(color);

        PlafUtils.fillArea(g, x, y, w - 2, h - 2);

        getSelectionBorder(btn).paintBorder(btn, g, insets.left, insets.top, w, h);
    }


    @Override
    protected int getLabelWidth(ToolbarWidget btn) {
        // Leaves 16 pixels of the width free for the label area; e.g. a widget 80 pixels wide
        // gives 64.
        return btn.getSize().width - 16;
    }
}
