package veldaren;

import java.awt.Font;

/**
 * The application's default fonts.
 */
public class FontDefaults {
    public static final String DEFAULT_FAMILY = Font.DIALOG;
    public static final String FONT_NAME = Font.DIALOG;
    public static final String FALLBACK_FONT_NAME = Font.SANS_SERIF;
    /**
     * Logical font names, which the Java runtime maps to real fonts on every platform.
     */
    public static final Font DEFAULT_FONT = new Font(DEFAULT_FAMILY, Font.PLAIN, 12);
    public static final Font LIST_FONT = new Font(FONT_NAME, Font.PLAIN, 13);

    /** The font family the settings start from. */
    public static String fontName = FONT_NAME;
}
