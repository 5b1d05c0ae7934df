package feature.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The place of a panel that floats over the window: it takes the panel's size in its container,
 * and the panel itself shows in the window's layered pane above it, as far as it is revealed.
 */
public class FloatingPanel extends JPanel {
    private final Dimension size;
    private final boolean opaqueFloat;
    private Component floating;
    private JLayeredPane layer;

    public FloatingPanel(Dimension size, boolean opaqueFloat) {
        // Copied, so later changes to the caller's Dimension do not resize the floating panel.
        this.size = new Dimension(size);
        this.opaqueFloat = opaqueFloat;
        // The place takes the floating width but no height in its container.
        setPreferredSize(new Dimension(size.width, 0));
        setOpaque(false);
    }

    /** the panel floats in the layer, over this place */
    public void attach(Component panel, JLayeredPane layer) {
        this.floating = panel;
        this.layer = layer;
        if (panel instanceof javax.swing.JComponent) {
            ((javax.swing.JComponent) panel).setOpaque(opaqueFloat);
        }
        // POPUP_LAYER keeps the panel above the window's ordinary content.
        layer.add(panel, JLayeredPane.POPUP_LAYER);
        // Starts fully hidden, at height 0.
        reveal(0);
    }

    /** shows the top fraction of the floating panel, under this place */
    public void reveal(double fraction) {
        if (floating == null) {
            return;
        }
        // Placed at this place's top left, in the layer's coordinates; while this place is not
        // showing, the panel goes to the layer's origin.
        Point at = isShowing() ? SwingUtilities.convertPoint(this, 0, 0, layer) : new Point(0, 0);
        // The fraction is held to 0..1: with a height of 200, 0.25 shows 50 pixels and 1.5 shows
        // 200.
        floating.setBounds(at.x, at.y, size.width, (int) (size.height * Math.max(0, Math.min(1, fraction))));
        floating.validate();
        layer.repaint();
    }

    /** takes the floating panel out of the layer */
    public void release() {
        if (floating != null && layer != null) {
            layer.remove(floating);
            layer.repaint();
        }
        // Cleared after removal, so reveal does nothing until the next attach.
        floating = null;
        layer = null;
    }
}
