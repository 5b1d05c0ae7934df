/*
 * Checks that the selected contract exists and supports pricing, then lets
 * SimulationMgr.simulatePricing push the quote. Each failed check prints a message to the target
 * and stops.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

/**
 * Pushes a priced top quote to the selected contract.
 */
class MiscDataAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    MiscDataAction(SimulationMgr parent, String cmd) {
        super(cmd);
        this.parent = parent;
    }

    @Override
    public void execute(ClientContext context, Component comp) {
        Instrument2 instr = context.getSelection().getSelectedInstrument();
        if (instr == null) {
            getTarget().println("select ec");
            return;
        }
        // This check comes before simulatePricing, so a contract without pricing support gets a
        // message and no quote.
        if (!instr.isPricingSupported()) {
            getTarget().println("pricing is not supported for " + instr.getDisplayName());
            return;
        }
        SimulationMgr.simulatePricing(instr);
    }
}
