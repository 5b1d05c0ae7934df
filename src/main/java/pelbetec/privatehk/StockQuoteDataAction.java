/*
 * Fills simulated quote data into the instrument of the selected row in the current page's table.
 * If the tick price is invalid and a reference price exists, the reference price becomes the tick
 * price. If the tick value is valid, the statistics record is updated with it over a window from
 * 300 seconds before now to 300 seconds after. Without a usable selection it asks for a valid
 * ticker row.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.MarketDataRecord;
import jclient.Row;
import jclient.record.StatisticsRecord;

import jtable.basic.BasicTable;

import jutils.LogUtils;

class StockQuoteDataAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    StockQuoteDataAction(SimulationMgr manager, String name) {
        super(name);
        this.parent = manager;
    }

    @Override
    public void execute(ClientContext context, Component component) {
        boolean enabled = PrivateHotkeyAction.enabled;
        boolean handled;
        BasicTable table = getClient().getPanelManager().getPanel(getClient().getPageManager().getCurrentPage()).getTable();
        boolean isCustomTable = table instanceof CustomTable;
        if (enabled) {
            handled = isCustomTable;
        } else {
            handled = false;
            if (isCustomTable) {
                CustomTable customTable = (CustomTable) table;
                int selectedRow = customTable.getSelectedRow();
                // A negative index is treated as no selection and leads to the prompt below.
                if (selectedRow >= 0) {
                    Row row = customTable.page().getRow(selectedRow);
                    Instrument2 instrument = row.getInstrument();
                    if (instrument != null) {
                        this.getTarget().print("Simulate data on:" + row.getInstrument().getSymbol());
                        instrument = row.getInstrument();
                        MarketDataRecord record = instrument.getMarketData();
                        // Without a valid price, fall back to the reference price
                        if (LogUtils.isInvalid(record.getTicks().getPrice()) && record.hasReferencePrice()) {
                            // The new price is the reference price, since the current price is not
                            // usable.
                            record.getTicks().setPrice(record.getReferencePrice());
                        }

                        StatisticsRecord statistics = record.getStatistics();
                        if (LogUtils.isValid(record.getTicks().getValue())) {
                            // Times are in seconds. For example, now = 1000 gives a window from
                            // 700 to 1300.
                            long now = System.currentTimeMillis() / 1000L;
                            statistics.update(record.getTicks().getValue(), 10.0D, 10.0D, now, now - 300L, now + 300L);
                        }
                        // The row counts as handled even when neither the price nor the statistics
                        // changed.
                        handled = true;
                    }
                }
            }
        }

        if (!handled) {
            this.getTarget().print("Please select valid ticker row on a page");
        }

    }
}
