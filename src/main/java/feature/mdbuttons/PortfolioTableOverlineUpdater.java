/*
 * Runnable that refreshes one portfolio table's overline state and columns for one ticker item.
 * For a qualifying instrument it lets the table process the overline change when the data needs a
 * request or was updated, unless full access is held. It then always adds the instrument as a
 * record. Snapshot items get no special case here.
 */
package feature.mdbuttons;

import javax.swing.table.TableColumnModel;

import jclient.Instrument2;
import jclient.MarketData;
import jclient.TickerItem;

import jtable.basic.TableView;

import jalrotor.portfolio.PortfolioTable;

class PortfolioTableOverlineUpdater implements Runnable {
    final PortfolioTable table;
    final TickerItem holder;

    PortfolioTableOverlineUpdater(final PortfolioTable portfolioTable,
            final TickerItem tickerItem) {
        this.table = portfolioTable;
        this.holder = tickerItem;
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
            // With full access the overline change is skipped, but the record is still added
            // below.
            if (!MdButtonsUtilities.hasFullAccess()
                && (overlineSubscription.isRequestNeeded()
                    || overlineSubscription.isUpdated())) {
                this.table.processOverlineChange(this.holder);
            }

            MdButtonsUtilities.addRecord(this.holder.getInstrument(), this.table);
        }
        // Runs even for rows whose instrument failed the checks above, provided full access is not
        // held.
        if (!MdButtonsUtilities.hasFullAccess()) {
            MdButtonsUtilities.updateColumns(this.holder, this.table,
                    rowSorter, columnModel);
        }
    }
}
