package jfix;

/**
 * Turns a text as the server's messages carry it into a line to show: field separators (SOH)
 * become spaces, and the ends are trimmed.
 */
public class TextConverter {
    public static String convert(String text) {
        return text == null ? "" : text.replace('\u0001', ' ').trim();
    }
}
