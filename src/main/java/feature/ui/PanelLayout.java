/*
 * Stacks a container's visible children top to bottom, each stretched to the inner width and given
 * its preferred height, while the last visible child fills whatever height remains. Hidden
 * children take no room in sizing or layout. The layout methods work on the container passed to
 * them.
 */
package feature.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays a page's parts out one above the other, each the page's full width and its preferred
 * height; the last visible part takes the height left over.
 */
public class PanelLayout implements LayoutManager {
    private final Container target;

    public PanelLayout(Container target) {
        this.target = target;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int width = 0;
        int height = insets.top + insets.bottom;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();
                width = Math.max(width, d.width);
                height += d.height;
            }
        }
        // The widest child is capped at 1000 before insets are added: children 1200 and 300 wide
        // with 5-pixel side insets give a preferred width of 1010.
        return new Dimension(Math.min(width, 1000) + insets.left + insets.right, height);
    }

    public Dimension minimumLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int height = insets.top + insets.bottom;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                height += c.getMinimumSize().height;
            }
        }
        return new Dimension(insets.left + insets.right, height);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        int bottom = parent.getHeight() - insets.bottom;
        // The last visible child must be known before placing anything, because only that child
        // gets the leftover height.
        Component last = null;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                last = c;
            }
        }
        int y = insets.top;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            // With a 500-pixel container, no insets and earlier children 100 and 150 high, the
            // last child gets 250; if earlier children overflow, the clamp gives it 0.
            int height = c == last ? Math.max(0, bottom - y) : c.getPreferredSize().height;
            c.setBounds(insets.left, y, width, height);
            y += height;
        }
    }

    /** the container laid out */
    public Container getTarget() {
        return target;
    }
}
