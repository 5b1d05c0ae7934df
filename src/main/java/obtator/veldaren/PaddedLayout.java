package obtator.veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.SwingConstants;

/**
 * Lays its components out side by side with padding around and between them, each at its
 * preferred width, the last one taking the width left over; all are as high as the container.
 * Subclasses change how a container measures along an orientation (SwingConstants.HORIZONTAL or
 * VERTICAL).
 */
public class PaddedLayout implements LayoutManager {
    private final int padding;

    public PaddedLayout(int padding) {
        this.padding = padding;
    }

    /** The width (HORIZONTAL) or height (VERTICAL) the target's visible components need. */
    protected int measure(Container target, int orientation) {
        Insets insets = target.getInsets();
        int size = 0;
        int count = 0;
        for (Component comp : target.getComponents()) {
            if (comp.isVisible()) {
                Dimension d = comp.getPreferredSize();
                // Widths add up along the row; the height is that of the tallest component.
                size = orientation == SwingConstants.HORIZONTAL ? size + d.width : Math.max(size, d.height);
                count++;
            }
        }
        // Example: padding 4, no insets, two visible components 50 and 30 wide: 50 + 30 + 3 * 4 =
        // 92 wide. The height is the tallest plus 4 above and 4 below.
        return orientation == SwingConstants.HORIZONTAL
                ? insets.left + insets.right + size + (count + 1) * padding
                : insets.top + insets.bottom + size + 2 * padding;
    }

    /**
     * No constraints are kept; each layout reads the container's components afresh.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public void layoutContainer(Container target) {
        Insets insets = target.getInsets();
        int x = insets.left + padding;
        int right = target.getWidth() - insets.right - padding;
        int height = target.getHeight() - insets.top - insets.bottom - 2 * padding;
        Component[] comps = target.getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i].isVisible()) {
                // The component last in the array takes whatever lies between x and the right
                // padding.
                int width = i == comps.length - 1 ? right - x : comps[i].getPreferredSize().width;
                comps[i].setBounds(x, insets.top + padding, width, height);
                x += width + padding;
            }
        }
    }

    public Dimension preferredLayoutSize(Container target) {
        return new Dimension(measure(target, SwingConstants.HORIZONTAL), measure(target, SwingConstants.VERTICAL));
    }

    /**
     * The minimum is the preferred size, so a container never asks for less.
     */
    public Dimension minimumLayoutSize(Container target) {
        return preferredLayoutSize(target);
    }
}
