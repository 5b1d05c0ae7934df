package feature.welcome;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import trader.common.ClasspathIcon;

/**
 * A renderer factory for HTML images.
 */
class HtmlImageViewFactory extends HTMLEditorKit.HTMLFactory implements ViewFactory {
    final ClasspathIcon iconSource;

    /**
     * Initializes a new instance.
     *
     * @param source the icon source.
     */
    public HtmlImageViewFactory(ClasspathIcon source) {
        iconSource = source;
    }

    /**
     * Creates an instance.
     *
     * @param element a section of the document.
     * @return a view for the specified section.
     */
    @Override
    public View create(Element element) {
        ImageView result = null;
        Object nameAttribute = element.getAttributes().getAttribute(StyleConstants.NameAttribute);

        // Every IMG element is drawn from the theme icon, whatever its source attribute.
        if (nameAttribute instanceof HTML.Tag) {
            HTML.Tag kind = (HTML.Tag) nameAttribute;

            if (kind == HTML.Tag.IMG) {
                result = new ImageView(element, iconSource);
            }
        }

        // Non-image elements keep the standard HTML views.
        return result != null ? result : super.create(element);
    }
}
