/*
 * Places a body in the centre of a border layout with a button panel on each side, and lets
 * callers show, hide or widen either side panel, laying the whole out again after each change.
 */
package feature.integratedticket.multisplit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A body between a left and a right button panel, each of which can be hidden or given a width.
 */
public class SplitController extends JPanel {
    private final Component left;
    private final Component right;

    public SplitController(Component left, Component body, Component right) {
        super(new BorderLayout());
        this.left = left;
        this.right = right;
        // A hidden side panel takes no room, since a border layout skips components that are not
        // visible.
        add(left, BorderLayout.WEST);
        add(body, BorderLayout.CENTER);
        add(right, BorderLayout.EAST);
    }

    /** Lays the panels out again after their settings changed. */
    public void refresh() {
        revalidate();
        repaint();
    }

    public void showLeftButtons() {
        left.setVisible(true);
        refresh();
    }

    public void hideLeftButtons() {
        left.setVisible(false);
        refresh();
    }

    public void showRightButtons() {
        right.setVisible(true);
        refresh();
    }

    public void hideRightButtons() {
        right.setVisible(false);
        refresh();
    }

    public boolean isLeftButtonsVisible() {
        return left.isVisible();
    }

    public boolean isRightButtonsVisible() {
        return right.isVisible();
    }

    /**
     * The width from the last layout, which can differ from a width set through the preferred size
     * until the next layout has run; before any layout it is 0.
     */
    public int getLeftButtonsWidth() {
        return left.getWidth();
    }

    public int getRightButtonsWidth() {
        return right.getWidth();
    }

    public void setLeftButtonsWidth(int width) {
        // Only the preferred width changes; the panel keeps its preferred height, and the border
        // layout gives the side panel this width.
        left.setPreferredSize(new Dimension(width, left.getPreferredSize().height));
        refresh();
    }

    public void setRightButtonsWidth(int width) {
        right.setPreferredSize(new Dimension(width, right.getPreferredSize().height));
        refresh();
    }
}
