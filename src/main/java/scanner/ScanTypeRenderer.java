/*
 * Shows each scan type by its text, with the given placeholder for a null value, and greys out
 * types the tab's current permission does not allow once the scanner state is ready.
 */
package scanner;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** a scan type by its name; one the user may not run is shown disabled */
class ScanTypeRenderer extends DefaultListCellRenderer {
    private final ScannerTabable tabable;
    private final String emptyText;

    ScanTypeRenderer(ScannerTabable tabable, String emptyText) {
        this.tabable = tabable;
        this.emptyText = emptyText;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused) {
        super.getListCellRendererComponent(list, value != null ? value : emptyText, index, selected, focused);
        // Before the state is ready, the cell keeps the list's own enabled state.
        if (value instanceof ScanType && tabable.getScannerState().isReady()) {
            setEnabled(((ScanType) value).getPermission().getLevel()
                    .isScanTypeEnabled(scanner.permission.ScannerPermission.of(tabable.getScannerState())));
        }
        return this;
    }
}
