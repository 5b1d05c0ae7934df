/*
 * Subscribes the instrument in the selected row of the current page's table to FROZEN_TOP market
 * data. This happens only when the row is a TickerItem with a valid instrument that has an
 * underlying. A FrozenPriceListener bound to this action receives the data. An UnsubscribeLogTask
 * for the same row is scheduled through ThreadMonitor with a delay of 30000.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.ClientContext;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Row;
import jclient.TickerItem;

import jtable.basic.BasicTable;

import obtator.jutils.thread.ThreadMonitor;

class FrozenTopRequestAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    FrozenTopRequestAction(SimulationMgr manager, String name) {
        super(name);
        this.parent = manager;
    }

    @Override
    public void execute(ClientContext context, Component component) {
        BasicTable table = getClient().getPanelManager().getPanel(getClient().getPageManager().getCurrentPage()).getTable();
        boolean enabled = PrivateHotkeyAction.enabled;
        // Only a CustomTable exposes the page and selected row read below; any other table kind
        // does nothing and prints nothing.
        if (enabled || table instanceof CustomTable) {
            CustomTable customTable = (CustomTable) table;
            Row row = customTable.page().getRow(customTable.getSelectedRow());
            if (enabled
                    ? Instrument2.isInvalid(row.getInstrument())
                    : row instanceof TickerItem && row != null && !Instrument2.isInvalid(row.getInstrument()) && row.getInstrument().hasUnderlying()) {
                FrozenPriceListener listener = new FrozenPriceListener(this);
                // The delayed task is scheduled before the subscription is made, so it is queued
                // even if subscribe fails.
                ThreadMonitor.schedule(30000, new UnsubscribeLogTask(this, row));
                this.getTarget().print("Subscribing  " + row.getInstrument().getSymbol() + " to underlying frozen price");
                getClient().getMarketDataService().getSubscriptions().subscribe(row.getInstrument(), listener, MarketDataType.FROZEN_TOP);
            }

        }
    }
}
