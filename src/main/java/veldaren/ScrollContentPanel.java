package veldaren;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.Scrollable;

/**
 * Vertical stack of panels for a scroll pane; it follows the viewport's width and scrolls only
 * vertically.
 */
public class ScrollContentPanel extends JPanel implements Scrollable {
    private static final int UNIT_INCREMENT = 16;

    public ScrollContentPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }

    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        return UNIT_INCREMENT;
    }

    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
        return visibleRect.height;
    }

    public boolean getScrollableTracksViewportWidth() {
        return true;
    }

    public boolean getScrollableTracksViewportHeight() {
        return false;
    }
}
