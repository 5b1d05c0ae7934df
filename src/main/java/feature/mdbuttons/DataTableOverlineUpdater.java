/*
 * Runnable that refreshes one data table's market-data overline and column state for one ticker
 * item. It reads the sorter and column model first. When the item's instrument supports the
 * buttons, has market data and is a model row, it may show the market-data overline, and for
 * record tables it also registers the instrument as a record. The column update runs last, and
 * only without full access.
 */
package feature.mdbuttons;

import javax.swing.table.TableColumnModel;

import jclient.Instrument2;
import jclient.MarketData;
import jclient.TickerItem;
import jclient.record.RecordTable;

import jtable.basic.TableView;
import jtable.overline.OverlineDataType;

import trader.common.data.table.DataTable;

class DataTableOverlineUpdater implements Runnable {
    final DataTable table;
    final TickerItem holder;

    DataTableOverlineUpdater(final DataTable table,
            final TickerItem tickerItem) {
        this.table = table;
        this.holder = tickerItem;
    }

    @Override
    public void run() {
        final TableView rowSorter = this.table.getSorter();
        final TableColumnModel columnModel = this.table.getColumnModel();
        Instrument2 instrument = this.holder.getInstrument();
        // The instrument and its market data must both be present and the item must be a model
        // row, or the overline and record steps are skipped entirely.
        if (instrument != null && instrument.supportsMdButtons()
            && this.holder.getInstrument().getMarketData() != null
            && this.holder.isModelRow()) {
            MarketData overlineSubscription = this.holder
                    .getInstrument().getMarketData();
            // Snapshot items only react to updates
            if (!MdButtonsUtilities.hasFullAccess()
                && (this.holder.isSnapshot() ? overlineSubscription.isUpdated()
                    : overlineSubscription.isRequestNeeded()
                      || overlineSubscription.isUpdated())) {
                this.table.showOverline(OverlineDataType.MARKET_DATA);
            }
            if (this.table instanceof RecordTable) {
                MdButtonsUtilities.addRecord(this.holder.getInstrument(),
                        (RecordTable) this.table);
            }
        }
        // This runs even when the checks above fail, for example for a null instrument, as long as
        // full access is not held.
        if (!MdButtonsUtilities.hasFullAccess()) {
            MdButtonsUtilities
                    .updateColumns(this.holder, this.table, rowSorter,
                            columnModel);
        }
    }
}
