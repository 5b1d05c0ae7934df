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
            // Family and size go in unquoted, size in points, e.g.
            // "font-family:Dialog;font-size:12pt;".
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
        // A width of 0 is still written; only a negative width leaves it out.
        if (width >= 0) {
            style.append("width:").append(width).append("px;");
        }
        // A null text gives an empty element. The style attribute is written even when it is
        // empty.
        return "<" + tag + " style=\"" + style + "\">" + (text == null ? "" : text) + "</" + tag + ">";
    }

    public static String html(String text) {
        return "<html>" + (text == null ? "" : text) + "</html>";
    }

    private static String hex(Color c) {
        // Alpha is dropped: Color(255, 0, 16) gives "#ff0010".
        return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
    }

    /** The text on one line: runs of white space (line breaks too) become one space, and the ends are trimmed. */
    public static String clean(String text) {
        // Example: " a\n\tb " gives "a b".
        return text == null ? "" : text.replaceAll("\\s+", " ").trim();
    }

    /** Line breaks as "\n" alone, and no white space at the ends. */
    public static String normalize(String text) {
        // "\r\n" is replaced first so that it becomes one break, not two.
        return text == null ? "" : text.replace("\r\n", "\n").replace('\r', '\n').trim();
    }

    /** Whether the text is HTML rather than plain text: it starts with a tag. */
    public static boolean isHtml(String text) {
        // Leading white space and case are ignored. "<p" matches every tag whose name begins with
        // p; a text whose tag comes later counts as plain.
        String t = text == null ? "" : text.trim().toLowerCase();
        return t.startsWith("<html") || t.startsWith("<body") || t.startsWith("<p") || t.startsWith("<div")
                || t.startsWith("<table") || t.startsWith("<pre") || t.startsWith("<!doctype");
    }

    /** The characters HTML gives a meaning to, as entities. */
    public static String escapeHtml(String text) {
        StringBuilder sb = new StringBuilder();
        // Apostrophes are left as they are; null gives an empty string.
        for (char c : (text == null ? "" : text).toCharArray()) {
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** A text as one label line shows it: line breaks and tabs become spaces, and entities are read. */
    public static String format(String text) {
        // Each break or tab becomes its own space, with no collapsing: "a\r\nb" gives "a  b".
        String line = (text == null ? "" : text).replaceAll("[\\r\\n\\t]", " ");
        // "&amp;" is read last, so "&amp;lt;" becomes "&lt;", not "<".
        return line.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /** Line breaks as HTML breaks. */
    public static String convertLineBreaks(String text) {
        // Only "\n" is converted, so "\r\n" keeps its "\r"; normalize first.
        return text == null ? "" : text.replace("\n", "<br>");
    }

    /** The text inside the tag, e.g. wrapTag("h2", "Title") gives "<h2>Title</h2>". */
    public static String wrapTag(String tag, String text) {
        return "<" + tag + ">" + (text == null ? "" : text) + "</" + tag + ">";
    }

    /** An HTML or plain text as a window title: tags dropped, entities read, on one line. */
    public static String toTitleText(String text) {
        // Tags become a space so words on either side stay apart: "a<br>b" ends as "a b".
        String plain = (text == null ? "" : text).replaceAll("<[^>]*>", " ");
        // "&amp;" is read last here too, so an escaped entity is not read twice.
        plain = plain.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&nbsp;", " ").replace("&amp;", "&");
        return clean(plain);
    }
}
