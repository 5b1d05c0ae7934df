package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.ClientContext;

import pelbetec.selection.SelectionHelper;

/**
 * Hotkey action that resubscribes deep market data for the selected contract, but only after its
 * earlier deep request was rejected.
 */
class DeepDataPermissionAction
        extends PrivateHotkeyAction {
    DeepDataPermissionAction(SimulationMgr parent, String description) {
        super(description);
    }

    @Override
    public void execute(ClientContext paramClientContext, Component paramComponent) {
        boolean bool = PrivateHotkeyAction.enabled;
        Instrument2 localInstrument2 = SelectionHelper.getInstrument(paramComponent);
        // Without a selected contract nothing is subscribed; the hint is printed and the action
        // ends.
        if ((!bool) && (localInstrument2 == null)) {
            console().println("select contract first");
            return;
        }
        // only a requested deep data subscription that was rejected gets confirmed
        boolean confirm = localInstrument2.deepDataState().isRequested();
        if ((!bool) && (confirm)) {
            confirm = localInstrument2.deepDataState().isRejected();
        }
        if (confirm) {
            console().println("deep data request is confirmed for " + localInstrument2.displayName());
            // Reuses the instrument's own deep subscription, so the request repeats the rejected
            // one.
            localInstrument2.subscribe(localInstrument2.subscriptionFor(MarketDataType.DEEP), MarketDataType.DEEP, false);
            if (!bool) {
                return;
            }
        }
        // Reached when the selection is not in the requested-and-rejected state.
        console().println("select contract for which deep data is requested and request is rejected");
        if (!bool) {
            return;
        }
        console().println("select contract first");
    }
}
