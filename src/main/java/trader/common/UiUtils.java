package trader.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Shared helpers for laying out small panels.
 */
public class UiUtils {
    public static final int SPACER = 5;

    public static Component createSpacer() {
        return Box.createRigidArea(new java.awt.Dimension(SPACER, SPACER));
    }

    /** the plain form of the base font, for dialog text */
    public static Font dialogFont(Font base) {
        return base.deriveFont(Font.PLAIN);
    }

    /** the font some points larger (or smaller, for a negative change) */
    public static Font resizedFont(Font base, int change) {
        return base.deriveFont(Math.max(1f, base.getSize2D() + change));
    }

    public static void styleButton(JButton button) {
        button.setFocusPainted(false);
        button.setMargin(new Insets(2, 10, 2, 10));
    }

    public static void addSizeListener(Component component, ComponentListener listener) {
        component.addComponentListener(listener);
    }

    /** Escape anywhere in the window runs the listener. */
    public static void addEscapeAction(RootPaneContainer window, ActionListener listener) {
        window.getRootPane().registerKeyboardAction(listener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public static Border sidePanelBorder() {
        return new EmptyBorder(10, 0, 10, 10);
    }

    public static Border centerPanelBorder() {
        return new EmptyBorder(10, 10, 10, 10);
    }

    /** Lists show the background they are drawn on. */
    public static void applyListStyle(JComponent list) {
        list.setOpaque(false);
    }

    /** no wider than the width */
    public static void limitWidth(JComponent component, int width) {
        component.setMaximumSize(new Dimension(width, Integer.MAX_VALUE));
    }

    /** exactly the width, at the height it prefers */
    public static void fixWidth(JComponent component, int width) {
        Dimension size = new Dimension(width, component.getPreferredSize().height);
        component.setPreferredSize(size);
        component.setMinimumSize(size);
        component.setMaximumSize(new Dimension(width, Integer.MAX_VALUE));
    }
}
