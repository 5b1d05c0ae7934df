/*
 * Filter listener that tells the dialog's filtered table model its whole data changed whenever any
 * filter changes, so the table re-reads every row.
 */
package pelbetec;

import trader.common.qfilter.Filter;
import trader.common.qfilter.FilterListener;

class TableRefreshListener implements FilterListener {
    final HotkeyConfigDialog dialog;

    TableRefreshListener(final HotkeyConfigDialog pDialog2) {
        this.dialog = pDialog2;
    }

    public void filterChanged(Filter pFilter) {
        HotkeyConfigDialog.getFilteredModel(this.dialog).fireTableDataChanged();
    }
}
