/*
 * Confirms a deep market data subscription for the instrument selected under the given component.
 * With the shared enabled flag false, it requires a selection and checks the instrument's deep
 * data state. On a confirmed request it subscribes to DEEP data; otherwise it prints guidance to
 * the console.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.ClientContext;

import pelbetec.selection.SelectionHelper;

class DeepDataPermissionAction
        extends PrivateHotkeyAction {
    DeepDataPermissionAction(SimulationMgr parent, String description) {
        super(description);
    }

    @Override
    public void execute(ClientContext context, Component component) {
        // The static flag is read once into a local, so every branch of this call sees the same
        // value.
        boolean enabled = PrivateHotkeyAction.enabled;
        Instrument2 instrument = SelectionHelper.getInstrument(component);
        if ((!enabled) && (instrument == null)) {
            console().println("select contract first");
            return;
        }
        // only a requested deep data subscription that was rejected gets confirmed
        boolean confirm = instrument.deepDataState().isRequested();
        if ((!enabled) && (confirm)) {
            confirm = instrument.deepDataState().isRejected();
        }
        if (confirm) {
            console().println("deep data request is confirmed for " + instrument.displayName());
            // Subscribes using the instrument's subscription for DEEP. With the flag false the
            // method ends here, so the guidance lines below are not printed.
            instrument.subscribe(instrument.subscriptionFor(MarketDataType.DEEP), MarketDataType.DEEP, false);
            if (!enabled) {
                return;
            }
        }
        // With the flag false this line is reached only when the state check did not confirm the
        // request.
        console().println("select contract for which deep data is requested and request is rejected");
        if (!enabled) {
            return;
        }
        console().println("select contract first");
    }
}
