package obtator.veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays its components out side by side, each at its preferred width and the full height of the
 * container, hgap apart and vgap from the top and bottom edges. The row is laid out for a given
 * number of components: its preferred width holds that many at the widest one's width.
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
        int height = parent.getHeight() - insets.top - insets.bottom - 2 * vgap;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component comp = parent.getComponent(i);
            if (!comp.isVisible())
                continue;
            int width = comp.getPreferredSize().width;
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
        return new Dimension(insets.left + insets.right + n * width + (n - 1) * hgap,
                insets.top + insets.bottom + height + 2 * vgap);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }
}
