package scanner;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** the opened detail panel was resized: the panel lays itself out again */
class PanelResizeListener extends ComponentAdapter {
    private final ScannerDetailPanel panel;

    PanelResizeListener(ScannerDetailPanel panel) {
        this.panel = panel;
    }

    public void componentResized(ComponentEvent event) {
        // This runs on every size change, once per resize event.
        panel.relayout();
    }
}
