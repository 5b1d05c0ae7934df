/*
 * Prints to the hotkey target whether the selected contract is a NASDAQ one; with nothing selected
 * it prints a prompt and returns.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

/**
 * Tells whether the selected contract is a NASDAQ one.
 */
class NasdaqCheckAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    NasdaqCheckAction(SimulationMgr parent, String cmd) {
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
        // Either exchange name counts, so a contract on ISLAND is also reported as NASDAQ, e.g.
        // "XYZ is a NASDAQ EC".
        getTarget().println(instr.getDisplayName() + (instr.isExchange("NASDAQ") || instr.isExchange("ISLAND") ? " is" : " is not") + " a NASDAQ EC");
    }
}
