package obtator.veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays its components out side by side in a row of a given number of equal cells that share the
 * container's width, hgap apart, each the full height of the container less vgap at the top and
 * bottom. Its preferred width holds that many cells at the widest component's width.
 */
public class HorizontalLayout implements LayoutManager {
    private final int count;
    private final int hgap;
    private final int vgap;

    public HorizontalLayout(int count, int hgap, int vgap) {
        this.count = count;
        this.hgap = hgap;
        this.vgap = vgap;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int x = insets.left;
        // Negative when the container is shorter than its insets and both gaps.
        int height = parent.getHeight() - insets.top - insets.bottom - 2 * vgap;
        // A count below one is treated as one, which also avoids dividing by zero.
        int n = Math.max(count, 1);
        // Integer cell width: 200 px wide, 3 cells and hgap 5 give (200 - 10) / 3 = 63, leaving 1
        // px at the right.
        int width = (parent.getWidth() - insets.left - insets.right - (n - 1) * hgap) / n;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component comp = parent.getComponent(i);
            // Hidden components take no cell; visible ones beyond count run past the right edge.
            if (!comp.isVisible())
                continue;
            comp.setBounds(x, insets.top + vgap, width, height);
            x += width + hgap;
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        int width = 0, height = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component comp = parent.getComponent(i);
            if (!comp.isVisible())
                continue;
            Dimension d = comp.getPreferredSize();
            width = Math.max(width, d.width);
            height = Math.max(height, d.height);
        }
        Insets insets = parent.getInsets();
        int n = Math.max(count, 1);
        // Widest 50, count 3 and hgap 5 give 3 * 50 + 2 * 5 = 160, plus the insets.
        return new Dimension(insets.left + insets.right + n * width + (n - 1) * hgap,
                insets.top + insets.bottom + height + 2 * vgap);
    }

    public Dimension minimumLayoutSize(Container parent) {
        // Minimum equals preferred, so the container never asks for less than the full row.
        return preferredLayoutSize(parent);
    }
}
