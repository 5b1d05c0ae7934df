package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A small filled triangle pointing one way, the mark of expanders and drop-down anchors; painted
 * in the component's foreground colour.
 */
public class TriangleIcon implements Icon {

    private static final int SIZE = 9;

    /** the direction as ArrowPainter counts it: 0 down, 1 right, 2 up, 3 left */
    private final int direction;

    private TriangleIcon(int direction) {
        this.direction = direction;
    }

    /** A triangle pointing to the SwingConstants direction (NORTH, EAST, SOUTH or WEST). */
    public static TriangleIcon createDirectional(int swingDirection) {
        switch (swingDirection) {
            case SwingConstants.EAST:
                return new TriangleIcon(1);
            case SwingConstants.NORTH:
                return new TriangleIcon(2);
            case SwingConstants.WEST:
                return new TriangleIcon(3);
            default:
                // SOUTH and any unknown value point down.
                return new TriangleIcon(0);
        }
    }

    /** The mark of a button whose menu opens beside it (vertical anchor) or below it. */
    public static TriangleIcon createForAnchor(boolean vertical) {
        // A vertical anchor points right, beside the button; otherwise the triangle points down.
        return createDirectional(vertical ? SwingConstants.EAST : SwingConstants.SOUTH);
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Without a component the label foreground is used; a null colour falls back to black
        // below.
        Color color = c == null ? UIManager.getColor("Label.foreground") : c.getForeground();
        // ArrowPainter takes a JComponent, so a new label is passed for any other kind of
        // component.
        JComponent target = c instanceof JComponent ? (JComponent) c : new javax.swing.JLabel();
        // With SIZE 9 the arrow is 8 wide and 4 deep inside the 9x9 box.
        ArrowPainter.paint(g, target, new Rectangle(x, y, SIZE, SIZE), color == null ? Color.BLACK : color,
                new Dimension(SIZE - 1, SIZE / 2), direction);
    }

    @Override
    public int getIconWidth() {
        return SIZE;
    }

    @Override
    public int getIconHeight() {
        return SIZE;
    }
}
