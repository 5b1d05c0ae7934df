package scanner;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** hands the scan type chosen in the combo to the tab */
class ScanTypeListener implements ItemListener {
    private final ScannerTabable tabable;

    ScanTypeListener(ScannerTabable tabable) {
        this.tabable = tabable;
    }

    public void itemStateChanged(ItemEvent event) {
        // Deselecting the old item also fires an event, so only the newly selected type is
        // applied.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            ScannerTabable.runApplyScanType(tabable, (ScanType) event.getItem());
        }
    }
}
