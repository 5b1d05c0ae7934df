package veldaren;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * The look of the buttons of a popup menu's button bar: flat, with a small margin, their border
 * drawn only while the mouse is over them.
 */
public final class ButtonStyles {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private ButtonStyles() {
    }

    public static void apply(JButton button) {
        button.setMargin(new Insets(1, 2, 1, 2));
        button.setFocusPainted(false);
        // The face is left unfilled; with rollover on, the look and feel can mark the button under
        // the mouse.
        button.setContentAreaFilled(false);
        button.setRolloverEnabled(true);
    }

    /** A button in the given colours: its text in the foreground, its face filled with the background. */
    public static void apply(JButton button, Color foreground, Color background) {
        button.setForeground(foreground);
        button.setBackground(background);
        // Opaque, so the background colour is painted at all.
        button.setOpaque(true);
        button.setFocusPainted(false);
    }
}
