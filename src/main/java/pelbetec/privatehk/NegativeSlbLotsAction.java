/*
 * Writes fixed negative borrow, lend and shortable sizes into the selected contract's market data
 * record and reports where they went; with nothing selected it prints a prompt and returns.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import jclient.MarketDataRecord;

/**
 * Pushes negative borrow, lend and shortable lots to the selected contract's SLB market data.
 */
class NegativeSlbLotsAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    NegativeSlbLotsAction(SimulationMgr parent, String cmd) {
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
        MarketDataRecord data = instr.getMarketData();
        // The values -100, -200 and -300 are fixed, and fireUpdate is called only once all three
        // are set.
        data.setBorrowSize(-100);
        data.setLendSize(-200);
        data.setShortableShares(-300);
        data.fireUpdate();
        getTarget().println("negative SLB lots pushed to " + instr.getDisplayName());
    }
}
