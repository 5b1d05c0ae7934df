package feature.description;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.Icon;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * The HTML kit of news text: an image of the text is the icon its loader gives for the image's
 * source, drawn at its own size; everything else is plain HTML.
 */
public class NewsEditorKit extends HTMLEditorKit {

    /** Gives the icon of an image source of the text; null for none. */
    public interface ImageLoader {
        Icon getImage(String source);
    }

    /**
     * Built once per kit, so every document of this kit uses the loader-aware factory.
     */
    private final ViewFactory factory;

    public NewsEditorKit(final ImageLoader loader) {
        factory = new HTMLFactory() {
            @Override
            public View create(Element element) {
                AttributeSet attributes = element.getAttributes();
                // Only IMG elements whose source yields an icon get the icon view; a null icon
                // falls back to the standard HTML image view.
                if (attributes.getAttribute(StyleConstants.NameAttribute) == HTML.Tag.IMG) {
                    // A missing src attribute reaches the loader as null.
                    Icon icon = loader.getImage((String) attributes.getAttribute(HTML.Attribute.SRC));
                    if (icon != null) {
                        return new IconImageView(element, icon);
                    }
                }
                return super.create(element);
            }
        };
    }

    @Override
    public ViewFactory getViewFactory() {
        return factory;
    }

    /** An image of the text drawn as its icon */
    private static class IconImageView extends View {
        private final Icon icon;

        IconImageView(Element element, Icon icon) {
            super(element);
            this.icon = icon;
        }

        @Override
        public void paint(Graphics g, Shape shape) {
            Rectangle r = shape.getBounds();
            // Drawn at the top-left of the given bounds without scaling; any extra room stays
            // empty.
            icon.paintIcon(getContainer(), g, r.x, r.y);
        }

        @Override
        public float getPreferredSpan(int axis) {
            // Layout asks for exactly the icon's pixel width and height.
            return axis == X_AXIS ? icon.getIconWidth() : icon.getIconHeight();
        }

        @Override
        public Shape modelToView(int pos, Shape shape, Position.Bias bias) throws BadLocationException {
            Rectangle r = shape.getBounds();
            // The image covers one position: offsets after its start put the caret at its right
            // edge, its start at the left edge.
            if (pos > getStartOffset()) {
                r.x += r.width;
            }
            // Zero width turns the rectangle into a caret line rather than a box.
            r.width = 0;
            return r;
        }

        @Override
        public int viewToModel(float x, float y, Shape shape, Position.Bias[] bias) {
            Rectangle r = shape.getBounds();
            bias[0] = Position.Bias.Forward;
            // A click in the left half maps to the start offset, the right half to the end; for
            // example, bounds at x 0 with width 20 split at x 10.
            return x < r.x + r.width / 2 ? getStartOffset() : getEndOffset();
        }
    }
}
