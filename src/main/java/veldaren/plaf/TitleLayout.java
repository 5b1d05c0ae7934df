/*
 * Sizes and places the children of a title bar in one row, deciding by each child's type rather
 * than by a constraint, so the add and remove hooks do nothing. layoutContainer first packs the
 * right side inward from the right edge: TitleButtons in child order, then the other non-menu
 * buttons and the ButtonRow. It then fills from the left in three passes: icon-only labels, then
 * menu bars, then everything else. Left-side children are cut to the space that is left, down to
 * zero width.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Lays a title bar out in one row: the window icon and the menu bar first, then the labels and
 * other components in the order they were added; the window buttons are packed from the right
 * edge (close outermost), the other buttons left of them.
 */
class TitleLayout implements LayoutManager {
    final BladeTitlePane pane;

    TitleLayout(BladeTitlePane pane, Object unused) {
        this.pane = pane;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        // The preferred width adds each visible child's width plus one gap, then the insets and a
        // TITLE_INSET on each side. The height is at least buttonSize, plus 2 pixels.
        final Insets insets = parent.getInsets();
        int width = 0;
        int height = BladeTitlePane.buttonSize;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                final Dimension d = c.getPreferredSize();
                width += d.width + BladeTitlePane.BUTTON_GAP;
                height = Math.max(height, d.height);
            }
        }
        return new Dimension(width + insets.left + insets.right + 2 * BladeTitlePane.TITLE_INSET,
                height + insets.top + insets.bottom + 2);
    }

    public Dimension minimumLayoutSize(Container parent) {
        final Insets insets = parent.getInsets();
        // The minimum width is only the insets, so the bar may shrink until the left-side children
        // get no width.
        return new Dimension(insets.left + insets.right,
                BladeTitlePane.buttonSize + insets.top + insets.bottom + 2);
    }

    public void layoutContainer(Container parent) {
        final Insets insets = parent.getInsets();
        final int top = insets.top;
        final int height = parent.getHeight() - insets.top - insets.bottom;
        // right is the next free x, moving leftward as children are placed.
        int right = parent.getWidth() - insets.right - BladeTitlePane.TITLE_INSET;

        // window buttons from the right, then the other buttons
        for (Component c : parent.getComponents()) {
            if (c instanceof TitleButton && c.isVisible()) {
                right = placeRight(c, right, top, height);
            }
        }
        for (Component c : parent.getComponents()) {
            if (isRightSide(c) && !(c instanceof TitleButton) && c.isVisible()) {
                right = placeRight(c, right, top, height);
            }
        }

        int left = insets.left + BladeTitlePane.TITLE_INSET;
        // Each pass takes only the children whose order equals the pass number, so children keep
        // their added order within a group.
        for (int pass = 0; pass < 3; pass++) {
            for (Component c : parent.getComponents()) {
                if (isRightSide(c) || !c.isVisible() || order(c) != pass) {
                    continue;
                }
                final Dimension d = c.getPreferredSize();
                // The width is clamped to the gap before the right-side children; once left
                // reaches right, every later child gets width 0.
                final int w = Math.max(0, Math.min(d.width, right - left));
                final int h = Math.min(d.height, height);
                // Children are centred vertically: a 16-pixel child in a 24-pixel row goes at top
                // + 4.
                c.setBounds(left, top + (height - h) / 2, w, h);
                left += w;
            }
        }
    }

    private static int order(Component c) {
        if (c instanceof JLabel && ((JLabel) c).getIcon() != null && ((JLabel) c).getText() == null) {
            return 0;
        }
        return c instanceof JMenuBar ? 1 : 2;
    }

    private static boolean isRightSide(Component c) {
        // Menu items are AbstractButtons too, but they stay on the left. The && binds before the
        // ||.
        return c instanceof AbstractButton && !(c instanceof JMenuItem) || c instanceof TitleButtonManager.ButtonRow;
    }

    private static int placeRight(Component c, int right, int top, int height) {
        final Dimension d = c.getPreferredSize();
        final int h = Math.min(d.height, height);
        // With right at 300 and a width of 20, the child sits at 280, and the next one must end at
        // 280 - BUTTON_GAP.
        final int x = right - d.width;
        c.setBounds(x, top + (height - h) / 2, d.width, h);
        return x - BladeTitlePane.BUTTON_GAP;
    }
}
