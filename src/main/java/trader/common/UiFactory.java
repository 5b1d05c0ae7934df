package trader.common;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.JSeparator;
import javax.swing.RootPaneContainer;

/** Spacers, separators and keys that dialogs are built with. */
public class UiFactory {
    public static Component createGap() {
        // The standard gap between components of a dialog.
        return Spacers.createGap();
    }

    public static Component createSmallGap() {
        // The small gap; createSpacer and smallGap give the same strut.
        return Spacers.createStrut();
    }

    public static Component createSeparator() {
        return new JSeparator();
    }

    /** Escape in the window runs the cancel action. */
    public static void installCancelKey(RootPaneContainer window, ActionListener cancel) {
        UiUtils.addEscapeAction(window, cancel);
    }

    /** Escape closes the window. */
    public static void installCloseKey(final Window window) {
        // The cast needs a Swing window such as a JFrame or JDialog. A plain AWT Window throws
        // ClassCastException.
        UiUtils.addEscapeAction((RootPaneContainer) window, e -> window.dispose());
    }

    /** A row of toolbar components (buttons, button holders), the gap apart, aligned to the right */
    public static javax.swing.JComponent createToolbar(int gap, java.util.List items) {
        // The items sit at the right edge, gap pixels apart horizontally, with no vertical gap.
        javax.swing.JPanel bar = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, gap, 0));
        bar.setOpaque(false);
        for (Object item : items) {
            // Every item must be a Component, or the cast throws ClassCastException.
            bar.add((Component) item);
        }
        return bar;
    }

    /** A titled border, or an etched one when there is no title. */
    public static javax.swing.border.Border createTitledBorder(String title) {
        // Only a null title gives the etched border.
        return title == null ? javax.swing.BorderFactory.createEtchedBorder() : javax.swing.BorderFactory.createTitledBorder(title);
    }

    /** The titled border around a group of fields. */
    public static javax.swing.border.Border createGroupBorder(String title) {
        return createTitledBorder(title);
    }

    /** A field of a row of fields keeps its preferred height. */
    public static void styleField(javax.swing.JTextField field) {
        // The maximum size equals the preferred size, so a box layout cannot stretch the field in
        // either direction.
        field.setMaximumSize(new java.awt.Dimension(field.getPreferredSize().width, field.getPreferredSize().height));
    }

    /** The margin around a panel of buttons. */
    public static javax.swing.border.Border createPanelBorder() {
        // Four pixels of margin on every side.
        return javax.swing.BorderFactory.createEmptyBorder(4, 4, 4, 4);
    }

    public static Component createSpacer() {
        return Spacers.createStrut();
    }

    /** Lets the panel show its parent's background. */
    public static void decorate(javax.swing.JComponent component) {
        // Without opacity, the parent's background shows through.
        component.setOpaque(false);
    }

    /** Buttons of a button column share the widest's width. */
    public static void styleButton(javax.swing.JButton button) {
        // The width is unbounded but the height stays preferred. In a column the buttons stretch
        // to the widest one and never grow taller.
        button.setMaximumSize(new java.awt.Dimension(Short.MAX_VALUE, button.getPreferredSize().height));
    }

    public static void styleComponent(javax.swing.JComponent component) {
        // Centre alignment lines the component up with the others in a vertical box.
        component.setAlignmentX(Component.CENTER_ALIGNMENT);
    }

    /**
     * A short name for createGap.
     */
    public static Component gap() {
        return createGap();
    }

    public static Component smallGap() {
        return createSmallGap();
    }

    /** A row of components from the left, the gap apart. */
    public static javax.swing.JPanel row(int gap) {
        javax.swing.JPanel row = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, gap, 0));
        // The row does not paint its own background.
        row.setOpaque(false);
        return row;
    }
}
