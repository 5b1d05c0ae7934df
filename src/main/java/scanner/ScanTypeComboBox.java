package scanner;

import veldaren.ItemComboBox;

/** the scan types of the instrument, in the tab's title */
class ScanTypeComboBox extends ItemComboBox {
    private final ScannerTabable tabable;

    ScanTypeComboBox(ScannerTabable tabable) {
        this.tabable = tabable;
    }

    /** the combo follows the tab's busy state (the look and feel asks before the tab is set) */
    public boolean isEnabled() {
        // tabable is null until the constructor assigns it, so until then only the base enabled
        // state counts.
        return super.isEnabled() && (tabable == null || !tabable.isBusy());
    }
}
