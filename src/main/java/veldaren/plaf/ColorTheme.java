package veldaren.plaf;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The colors of the installed look and feel that the custom painters use, with fixed fallbacks.
 */
public class ColorTheme {
    /**
     * getInstance and current both give this one object.
     */
    private static final ColorTheme INSTANCE = new ColorTheme();

    public static ColorTheme getInstance() {
        return INSTANCE;
    }

    public static ColorTheme current() {
        return INSTANCE;
    }

    /** The name of the look and feel installed, such as "Metal" or "FlatLaf Dark" */
    public static String getCurrentName() {
        // Empty when no look and feel is installed.
        return UIManager.getLookAndFeel() == null ? "" : UIManager.getLookAndFeel().getName();
    }

    /** Background of summary (totals) rows. */
    public Color getSummaryBackground() {
        return color("Table.summaryBackground", new Color(225, 230, 240));
    }

    /** Text of header rows, such as the group headers of a list. */
    public Color headerForeground() {
        return color("TableHeader.foreground", Color.BLACK);
    }

    /**
     * Every getter reads UIManager at each call, so it follows a look and feel change. The
     * fallback is used only when the key is unset.
     */
    private static Color color(String key, Color fallback) {
        Color c = UIManager.getColor(key);
        return c != null ? c : fallback;
    }

    public Color getBackgroundColor() {
        return color("Panel.background", new Color(238, 238, 238));
    }

    public Color getTextColor() {
        return color("Label.foreground", Color.BLACK);
    }

    public Color getBorderColor() {
        return color("Table.gridColor", Color.GRAY);
    }

    public Color getDefaultButtonColor() {
        return color("Button.select", new Color(99, 130, 191));
    }

    public Color getFocusColor() {
        return color("Button.focus", new Color(99, 130, 191));
    }

    public Color getNormalFillColor() {
        return color("Button.background", new Color(238, 238, 238));
    }

    public Color getOutlineColor() {
        return color("Button.darkShadow", Color.DARK_GRAY);
    }

    public Color getRolloverColor() {
        return color("Button.highlight", Color.WHITE);
    }

    public Color getPressedColor() {
        return color("Button.shadow", Color.GRAY);
    }

    /** Track line of a disabled scroll bar. */
    public Color getDisabledTrackColor() {
        return color("ScrollBar.trackHighlight", Color.LIGHT_GRAY);
    }

    /** Thumb of a disabled scroll bar. */
    public Color getDisabledThumbColor() {
        return color("ScrollBar.shadow", Color.LIGHT_GRAY);
    }

    /** the text of what is switched off */
    public Color getDisabledTextColor() {
        // Same key and fallback as getSecondaryColor.
        return color("Label.disabledForeground", Color.GRAY);
    }

    /** The name of the theme the program is started with, for example "dark" or "light-compact" */
    public static String currentTheme() {
        // The value comes from the settings store on every call and is not cached.
        return obtator.belvalio.SettingsStore.getColorScheme(null);
    }

    /** the name of the current theme, as currentTheme gives it */
    public static String getThemeName() {
        return currentTheme();
    }

    /** Whether the program runs with the dark theme */
    public boolean isDarkMode() {
        // Only the exact name "dark" counts. Any other name, null included, is not dark.
        return "dark".equals(currentTheme());
    }

    /** the look and feel's colours of a kind of component, such as "Label" */
    public static UiColors get(String kind) {
        return new UiColors(kind);
    }

    /** the foreground and background of a kind of component */
    public static class UiColors {
        private final String kind;

        UiColors(String kind) {
            this.kind = kind;
        }

        public java.awt.Color getForeground() {
            // The key is the kind plus ".foreground": "Label" reads "Label.foreground". Unset
            // gives black.
            java.awt.Color color = javax.swing.UIManager.getColor(kind + ".foreground");
            return color != null ? color : java.awt.Color.BLACK;
        }

        public java.awt.Color getBackground() {
            // Unset gives light gray.
            java.awt.Color color = javax.swing.UIManager.getColor(kind + ".background");
            return color != null ? color : java.awt.Color.LIGHT_GRAY;
        }
    }

    /** Text of lesser weight, such as a news item's source line. */
    public Color getSecondaryColor() {
        return color("Label.disabledForeground", Color.GRAY);
    }

    /** the color of the program's theme: the active window title */
    public Color getThemeColor() {
        return color("activeCaption", new Color(70, 110, 170));
    }

    /** background of selected rows of trees and lists */
    public Color getSelectionColor() {
        return color("Tree.selectionBackground", new Color(184, 207, 229));
    }

    /** text of lists and fields */
    public Color getForegroundColor() {
        return color("List.foreground", Color.BLACK);
    }

    /** Background of table headers. */
    public Color getHeaderBackground() {
        return color("TableHeader.background", new Color(220, 224, 230));
    }
}
