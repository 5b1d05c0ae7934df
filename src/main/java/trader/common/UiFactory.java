package trader.common;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.JSeparator;
import javax.swing.RootPaneContainer;

/** Spacers, separators and keys that dialogs are built with. */
public class UiFactory {
    public static Component createGap() {
        return Spacers.createGap();
    }

    public static Component createSmallGap() {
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
        UiUtils.addEscapeAction((RootPaneContainer) window, e -> window.dispose());
    }

    /** A row of toolbar components (buttons, button holders), the gap apart, aligned to the right */
    public static javax.swing.JComponent createToolbar(int gap, java.util.List items) {
        javax.swing.JPanel bar = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, gap, 0));
        bar.setOpaque(false);
        for (Object item : items) {
            bar.add((Component) item);
        }
        return bar;
    }
}
