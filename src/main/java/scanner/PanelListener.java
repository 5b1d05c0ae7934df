package scanner;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** the detail panel opened or closed: the summary follows */
class PanelListener implements ChangeListener {
    private final ScannerTabable tabable;

    PanelListener(ScannerTabable tabable) {
        this.tabable = tabable;
    }

    /**
     * Any change event refreshes the summary; the event itself is not read.
     */
    public void stateChanged(ChangeEvent event) {
        ScannerTabable.mainPanelOf(tabable).updateSummaryText();
    }
}
