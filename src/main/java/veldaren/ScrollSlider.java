package veldaren;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JScrollBar;

import jutils.Log;

/**
 * A scroll bar that tells subclasses when it is resized, when its knob moves and when the knob
 * reaches the left (lowest) edge.
 */
public class ScrollSlider extends JScrollBar {

    public ScrollSlider(int orientation) {
        super(orientation);
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                onResized(getWidth(), getHeight());
            }
        });
        // Fires on every model change, including values set in code; each change that leaves the
        // knob at the minimum calls onTouchLeftEdge again.
        addAdjustmentListener(e -> {
            onMoved();
            // The minimum counts as the left edge for a vertical bar too, where it is the top.
            if (getValue() == getMinimum()) {
                onTouchLeftEdge();
            }
        });
    }

    public boolean isVertical() {
        return getOrientation() == VERTICAL;
    }

    public int getExtent() {
        return getModel().getExtent();
    }

    /** Logs the orientation, value and extent at debug level. */
    public void printState() {
        Log.debug((isVertical() ? "vertical" : "horizontal") + " slider: value " + getValue() + ", extent " + getExtent());
    }

    /** A page step stays the visible amount. */
    public void onResized(int w, int h) {
        // The page step never drops below 1, even when the extent is 0, as it is before the first
        // layout.
        setBlockIncrement(Math.max(1, getExtent()));
    }

    public void onMoved() {
        repaint();
    }

    public void onTouchLeftEdge() {
        printState();
    }
}
