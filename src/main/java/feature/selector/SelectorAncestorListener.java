package feature.selector;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Shows the current settings each time a selector page is put on screen, dropping edits not
 * applied when it was last shown.
 */
class SelectorAncestorListener implements AncestorListener {
    private final SelectorPanel panel;

    /**
     * Each page has its own listener, tied to the panel it reloads.
     */
    SelectorAncestorListener(SelectorPanel panel) {
        this.panel = panel;
    }

    public void ancestorAdded(AncestorEvent event) {
        // Runs each time the page or an ancestor comes on screen, so the fields show the saved
        // settings again.
        SelectorPanel.configPanelOf(panel).load();
    }

    public void ancestorRemoved(AncestorEvent event) {
        // what is not applied is dropped when the page shows again
    }

    public void ancestorMoved(AncestorEvent event) {
        // the settings do not depend on where the page is
    }
}
