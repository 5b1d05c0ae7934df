/*
 * Runs the same checks and simulatePricing as MiscDataAction, then adds fixed bid, ask and last
 * yields to the contract's market data.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import jclient.MarketData;
import jclient.record.SnapshotMarketData;

/**
 * Pushes a priced top quote to the selected contract with bid, ask and last yields.
 */
class MiscDataYieldAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    MiscDataYieldAction(SimulationMgr parent, String cmd) {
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
        if (!instr.isPricingSupported()) {
            getTarget().println("pricing is not supported for " + instr.getDisplayName());
            return;
        }
        SimulationMgr.simulatePricing(instr);
        // The yields are written after simulatePricing has run, so they follow its quote: bid
        // 4.125, ask 4.075 and last 4.1.
        MarketData data = instr.getMarketData();
        data.update(SnapshotMarketData.BID_YIELD, 4.125);
        data.update(SnapshotMarketData.ASK_YIELD, 4.075);
        data.update(SnapshotMarketData.LAST_YIELD, 4.1);
        // fireUpdate is called once, after all three yields are set.
        data.fireUpdate();
    }
}
