package veldaren;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * Scroll pane around a dialog's whole content: its preferred width stays within the given range,
 * and Escape anywhere in the window fires the given listener.
 */
public class BundleScrollPane extends JScrollPane {
    private final int minWidth;
    private final int maxWidth;

    public BundleScrollPane(JComponent content, int minWidth, int maxWidth, ActionListener escapeListener) {
        super(content);
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        setBorder(null);
        // WHEN_IN_FOCUSED_WINDOW fires Escape wherever focus is in the window, even outside this
        // pane.
        registerKeyboardAction(escapeListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    @Override
    public Dimension getPreferredSize() {
        final Dimension size = super.getPreferredSize();
        // Only the width is clamped. Example: min 300 and max 600 turn a content width of 720 into
        // 600, and 200 into 300. If min exceeds max, min wins.
        size.width = Math.max(minWidth, Math.min(maxWidth, size.width));
        return size;
    }

    /** Lays the content out again and scrolls back to its top left corner. */
    public void refresh() {
        revalidate();
        getViewport().setViewPosition(new java.awt.Point(0, 0));
        repaint();
    }
}
