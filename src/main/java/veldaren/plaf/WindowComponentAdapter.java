package veldaren.plaf;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Shared by all decorated windows: a resized or shown window updates its title bar (maximize or
 * restore icon).
 */
class WindowComponentAdapter extends ComponentAdapter {

    @Override
    public void componentResized(ComponentEvent e) {
        update(e);
    }

    @Override
    public void componentShown(ComponentEvent e) {
        update(e);
    }

    private static void update(ComponentEvent e) {
        // One instance serves every window, so the pane is looked up from the event's window; a
        // window without one is skipped.
        final BladeTitlePane pane = BladeRootPaneUI.titlePaneOf(e.getComponent());
        if (pane != null) {
            pane.updateState();
        }
    }
}
