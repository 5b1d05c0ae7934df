package trader.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A horizontal line of the given colour and thickness between stacked rows; it takes the whole
 * width it is given.
 */
public class SeparatorBar extends JComponent {
    private final Color color;
    private final int thickness;

    public SeparatorBar(Color color, int thickness) {
        this.color = color;
        this.thickness = thickness;
    }

    @Override
    public Dimension getPreferredSize() {
        // No width of its own, so it adds nothing to a layout's preferred width.
        return new Dimension(0, thickness);
    }

    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    @Override
    public Dimension getMaximumSize() {
        // Unlimited width lets a box layout stretch it across the row, while the height stays at
        // the thickness.
        return new Dimension(Integer.MAX_VALUE, thickness);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The background is filled only when opaque.
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        g.setColor(color);
        // The line sits at the top; a taller bar leaves the rest of its height to the background.
        g.fillRect(0, 0, getWidth(), thickness);
    }
}
