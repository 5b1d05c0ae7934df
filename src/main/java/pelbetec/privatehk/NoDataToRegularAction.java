/*
 * Moves the selected instrument from having no market data to a regular TOP subscription, then
 * queues a BatchSubscriptionSender on the client. With the shared flag false, it needs a selection
 * whose data is marked no-data and is not delayed; otherwise it prints a hint.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.ClientContext;

import pelbetec.selection.SelectionHelper;

class NoDataToRegularAction
        extends PrivateHotkeyAction {
    NoDataToRegularAction(SimulationMgr parent, String description) {
        super(description);
    }

    @Override
    public void execute(ClientContext context, Component component) {
        boolean enabled = PrivateHotkeyAction.enabled;
        Instrument2 instrument = SelectionHelper.getInstrument(component);
        if ((!enabled) && (instrument == null)) {
            console().println("select contract first");
            return;
        }
        // Read once and used by both branches of the skip decision.
        boolean noData = instrument.marketData().isNoData();
        boolean skip;
        if (!enabled) {
            // Delayed data is skipped too, because DelayedToRegularAction handles it.
            skip = (!noData) || (instrument.marketData().isDelayed());
        } else {
            skip = noData;
        }
        if (!skip) {
            console().println("switching from no data to regular for " + instrument.displayName());
            instrument.subscribe(instrument.subscriptionFor(MarketDataType.TOP), MarketDataType.TOP, false);
            // Queued after the local subscription change, like the sender in DelayedToRegularAction.
            client().enqueue(new BatchSubscriptionSender(this, instrument));
            if (!enabled) {
                return;
            }
        }
        // With the flag false this is reached only for a selected instrument that has data or is
        // delayed.
        console().println("select row with no data");
        if (!enabled) {
            return;
        }
        console().println("select contract first");
    }

    /**
     * Returns client() for callers that have no action instance.
     */
    static ClientContext getClient() {
        return client();
    }
}
