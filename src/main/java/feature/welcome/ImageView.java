package feature.welcome;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.Icon;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;

import trader.common.ClasspathIcon;

/**
 * An image renderer.
 */
class ImageView extends View {
    private final ClasspathIcon iconProvider;

    /**
     * Initializes a new instance.
     *
     * @param element the type of view.
     * @param source  the icon source.
     */
    public ImageView(Element element, ClasspathIcon source) {
        super(element);
        iconProvider = source;
    }

    /**
     * Renders the view.
     *
     * @param g     the graphics to use.
     * @param shape the area to render into.
     */
    @Override
    public void paint(Graphics g, Shape shape) {
        // Non-rectangular allocations are reduced to their bounds.
        Rectangle rect = shape instanceof Rectangle ? (Rectangle) shape : shape.getBounds();
        // The icon is drawn unscaled at the top-left corner of the allocation.
        Icon icon = iconProvider.getIcon();
        icon.paintIcon(getContainer(), g, rect.x, rect.y);
    }

    /**
     * Gets the size of the view in one axis.
     *
     * @param cardinalAxis the axis to examine.
     * @return the preferred length.
     */
    @Override
    public float getPreferredSpan(int cardinalAxis) {
        int value;

        // Spans equal the icon size, so layout reserves exactly the icon's area.
        switch (cardinalAxis) {
            case View.X_AXIS:
                value = iconProvider.getIcon().getIconWidth();
                break;

            case View.Y_AXIS:
                value = iconProvider.getIcon().getIconHeight();
                break;

            default:
                throw new IllegalArgumentException("Invalid axis: " + cardinalAxis);
        }

        return value;
    }

    /**
     * Maps an offset in the model to the corresponding location in the view.
     *
     * @param modelPosition the offset to map
     * @param shape         the location to use.
     * @param forward       the bias to apply.
     * @return the location for the offset.
     * @throws BadLocationException if the model position is out of bounds.
     */
    @Override
    public Shape modelToView(int modelPosition, Shape shape, Position.Bias forward) throws BadLocationException {
        int p0 = getStartOffset();
        int p1 = getEndOffset();

        // Offsets outside this element yield null rather than an exception.
        if (modelPosition < p0 || modelPosition > p1)
            return null;

        Rectangle r = shape.getBounds();
        // The end offset maps to the right edge and the start offset to the left, as a zero-width
        // rectangle; with x=10 and width=16 they give x=26 and x=10.
        if (modelPosition == p1)
            r.x += r.width;

        r.width = 0;
        return r;
    }

    /**
     * Maps a location in the view to the corresponding offset in the model.
     *
     * @param loc   the coordinates of the point in the view.
     * @param shape the location to use.
     * @param bias  the bias to apply.
     * @return the offset into the model.
     */
    @Override
    public int viewToModel(float loc, float b, Shape shape, Position.Bias[] bias) {
        // The allocation must be a Rectangle, and the bias array needs at least one slot.
        Rectangle alloc = (Rectangle) shape;
        float comp = alloc.x + alloc.width;
        // Only x is compared: with x=10 and width=16, loc 25.9 maps to the start offset and loc 26
        // or more to the end offset.
        int dist = loc < comp ? -1 : loc == comp ? 0 : 1;
        int offset;

        if (dist < 0) {
            offset = getStartOffset();
            bias[0] = Position.Bias.Forward;
        } else {
            offset = getEndOffset();
            bias[0] = Position.Bias.Backward;
        }

        return offset;
    }
}
