package veldaren.overlay;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel that shows lists of choices over itself (OverlayPopup), below its lower edge.
 */
public class OverlayHost extends JPanel {
    public OverlayHost(LayoutManager layout) {
        super(layout);
    }

    /** shows the model's items for the listener to get the one picked */
    public OverlayPopup showOverlay(OverlayModel model, OverlayListener listener) {
        OverlayPopup popup = new OverlayPopup(model, listener);
        // A host that is not showing returns the popup unshown; the caller may show it later.
        if (isShowing()) {
            popup.show(this);
        }
        return popup;
    }
}
