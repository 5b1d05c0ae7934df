package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.ClientContext;

import pelbetec.selection.SelectionHelper;

/**
 * Hotkey action subscribing regular top-of-book data for a selected contract that has no data.
 */
class NoDataToRegularAction
        extends PrivateHotkeyAction {
    NoDataToRegularAction(SimulationMgr parent, String description) {
        super(description);
    }

    @Override
    public void execute(ClientContext paramClientContext, Component paramComponent) {
        boolean bool = PrivateHotkeyAction.enabled;
        Instrument2 localInstrument2 = SelectionHelper.getInstrument(paramComponent);
        if ((!bool) && (localInstrument2 == null)) {
            console().println("select contract first");
            return;
        }
        boolean noData = localInstrument2.marketData().isNoData();
        boolean skip;
        if (!bool) {
            // Delayed data is skipped too, because DelayedToRegularAction handles it.
            skip = (!noData) || (localInstrument2.marketData().isDelayed());
        } else {
            skip = noData;
        }
        if (!skip) {
            console().println("switching from no data to regular for " + localInstrument2.displayName());
            localInstrument2.subscribe(localInstrument2.subscriptionFor(MarketDataType.TOP), MarketDataType.TOP, false);
            // Queued after the local subscription change, like the sender in DelayedToRegularAction.
            client().enqueue(new BatchSubscriptionSender(this, localInstrument2));
            if (!bool) {
                return;
            }
        }
        console().println("select row with no data");
        if (!bool) {
            return;
        }
        console().println("select contract first");
    }

    /**
     * Static accessor for client().
     */
    static ClientContext getClient() {
        return client();
    }
}
