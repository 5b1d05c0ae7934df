/*
 * Static helpers that give calendar views their fonts and colours. Fonts come from the client
 * context when one is available, otherwise from the look-and-feel label font, and are resized in
 * fixed point steps. Colours are read from UIManager keys and applied only when the key is set, so
 * a missing key leaves the component's existing colour.
 */
package feature.calendars.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.UIManager;

import jclient.ClientContext;

import trader.common.UiUtils;

/**
 * Centralized font and color helpers for calendar views.
 */
public class CalendarStyles {

    /**
     * Passes a step of -2 to UiUtils, the same step getDefaultFont applies to the client font.
     */
    public static Font shrinkFont(Font font) {
        return UiUtils.resizedFont(font, -2);
    }

    public static Font getDefaultFont() {
        // Without a client context the look-and-feel label font is used unshrunk; with one, the client font
        // is shrunk by two.
        return ClientContext.isAvailable() ? shrinkFont(ClientContext.getInstance().getFont()) : UIManager.getFont("Label.font");
    }

    /**
     * Adds three points to the size through deriveFont, keeping family and style; TaggedLabel uses
     * it.
     */
    public static Font enlargeFont(Font font) {
        return font.deriveFont(font.getSize() + 3.0f);
    }

    /**
     * One point larger; ScaledLabel uses it.
     */
    public static Font growFont(Font font) {
        return font.deriveFont(font.getSize() + 1.0f);
    }

    public static void applyViewBackground(Component component) {
        Color background = UIManager.getColor("StreetCalendar.viewBackground");
        if (background != null) {
            component.setBackground(background);
        }
    }

    public static void applyViewForeground(Component component) {
        Color foreground = UIManager.getColor("StreetCalendar.viewForeground");
        if (foreground != null) {
            component.setForeground(foreground);
        }
    }

    public static void applyViewColors(Component component) {
        applyViewBackground(component);
        applyViewForeground(component);
    }

    public static void applyGridColor(JTable table) {
        Color gridColor = UIManager.getColor("StreetCalendar.tableGridLine");
        if (gridColor != null) {
            table.setGridColor(gridColor);
        }
    }

    /**
     * Returns null when the look and feel defines no such key; no fallback colour is supplied.
     */
    public static Color getSubHeaderForeground() {
        return UIManager.getColor("StreetCalendar.subHeaderForeground");
    }

    public static Font getBaseFont() {
        return getDefaultFont();
    }

    /**
     * Applies a further -1 step to the default font, so with a client context the result is the
     * client font resized by -2 and then by -1.
     */
    public static Font getCompactFont() {
        return UiUtils.resizedFont(getDefaultFont(), -1);
    }
}
