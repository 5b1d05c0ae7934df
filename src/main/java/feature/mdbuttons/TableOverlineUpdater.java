/*
 * Runnable that refreshes a custom table's overline and columns for one row. When the row's
 * instrument supports the buttons, has market data and is a model row, the table processes the
 * overline change if a request is needed or data was updated, unless full access is held. The
 * instrument is then recorded together with the table's current page.
 */
package feature.mdbuttons;

import javax.swing.table.TableColumnModel;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.MarketData;
import jclient.Row;

import jtable.basic.TableView;

class TableOverlineUpdater implements Runnable {
    final CustomTable table;
    final Row holder;

    TableOverlineUpdater(final CustomTable table, final Row row) {
        this.table = table;
        this.holder = row;
    }

    @Override
    public void run() {
        final TableView rowSorter = this.table.getSorter();
        final TableColumnModel columnModel = this.table.getColumnModel();
        Instrument2 instrument = this.holder.getInstrument();
        if (instrument != null && instrument.supportsMdButtons()
            && this.holder.getInstrument().getMarketData() != null
            && this.holder.isModelRow()) {
            MarketData overlineSubscription = this.holder
                    .getInstrument().getMarketData();
            if (!MdButtonsUtilities.hasFullAccess()
                && (overlineSubscription.isRequestNeeded()
                    || overlineSubscription.isUpdated())) {
                this.table.processOverlineChange(this.holder);
            }

            // The page is read when the task runs, not when it is constructed.
            MdButtonsUtilities.addRecord(this.holder.getInstrument(), this.table,
                    this.table.page());
        }
        // Without full access, column updates happen whether or not the instrument checks above
        // passed.
        if (!MdButtonsUtilities.hasFullAccess()) {
            MdButtonsUtilities.updateColumns(this.holder, this.table,
                    rowSorter, columnModel);
        }
    }
}
