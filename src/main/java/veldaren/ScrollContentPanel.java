package veldaren;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Vertical stack of panels inside a scroll pane that scrolls only vertically; its width is set
 * from the viewport's.
 */
public class ScrollContentPanel extends JPanel {
    /**
     * -1 means no width set yet, so the preferred width stays the layout's own.
     */
    private int availableWidth = -1;

    public ScrollContentPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public void setAvailableWidth(int width) {
        // Only a real change revalidates, so calling this again with the same width costs no
        // layout pass.
        if (width != availableWidth) {
            availableWidth = width;
            revalidate();
        }
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (availableWidth >= 0) {
            d.width = availableWidth;
        }
        return d;
    }
}
