package feature.mt.client;

import java.awt.Color;
import java.awt.Font;

/**
 * Builds the HTML that labels show: a text wrapped in a styled element.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** the text inside the tag, styled with the font, colours and alignment; width in pixels, -1 for none */
    public static String wrap(String tag, String text, Font font, Color foreground, Color background, String align, int width) {
        StringBuilder style = new StringBuilder();
        if (font != null) {
            style.append("font-family:").append(font.getFamily()).append(";font-size:").append(font.getSize()).append("pt;");
            if (font.isBold()) {
                style.append("font-weight:bold;");
            }
            if (font.isItalic()) {
                style.append("font-style:italic;");
            }
        }
        if (foreground != null) {
            style.append("color:").append(hex(foreground)).append(';');
        }
        if (background != null) {
            style.append("background-color:").append(hex(background)).append(';');
        }
        if (align != null) {
            style.append("text-align:").append(align).append(';');
        }
        if (width >= 0) {
            style.append("width:").append(width).append("px;");
        }
        return "<" + tag + " style=\"" + style + "\">" + (text == null ? "" : text) + "</" + tag + ">";
    }

    public static String html(String text) {
        return "<html>" + (text == null ? "" : text) + "</html>";
    }

    private static String hex(Color c) {
        return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
    }
}
