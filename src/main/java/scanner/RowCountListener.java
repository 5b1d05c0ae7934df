/*
 * Applies the row count picked in the tab's combo to the scanner content, then reports the state
 * change to the tab.
 */
package scanner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** the row count chosen: a number, or all rows (-1) */
class RowCountListener implements ActionListener {
    private final ScannerTabable tabable;

    RowCountListener(ScannerTabable tabable) {
        this.tabable = tabable;
    }

    public void actionPerformed(ActionEvent event) {
        Object item = ScannerTabable.rowCountComboOf(tabable).getSelectedItem();
        if (item == null) {
            return;
        }
        // A selected 50 sets 50; any item that is not an Integer sets -1.
        tabable.getScannerContent().setRowCount(item instanceof Integer ? ((Integer) item).intValue() : -1);
        tabable.onStateChanged(tabable.getOptionCheckBox().isSelected(), true);
    }
}
