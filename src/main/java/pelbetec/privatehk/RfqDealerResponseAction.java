/*
 * Sets the selected contract's dealer bid, ask and both dealer sizes from the command's
 * "bid;ask;size" text, then fires one update and reports the quote. An empty command falls back to
 * 99.5;100.5;100.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import jclient.MarketData;
import jclient.record.SnapshotMarketData;

import jutils.Log;

/**
 * Answers the RFQ of the selected contract with a dealer quote: "bid;ask;size" in the params (99.5;100.5;100 by default).
 */
class RfqDealerResponseAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    RfqDealerResponseAction(SimulationMgr parent, String cmd) {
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
        String[] params = Log.split(Log.isEmpty(getCommand()) ? "99.5;100.5;100" : getCommand().trim(), ";");
        // Double.MAX_VALUE marks a missing value: unless there are exactly three fields, all three
        // values get it, and the check below rejects the input if any value equals it. For
        // "100;101;50", bid is 100, ask 101 and size 50, while "100;101" gives the usage message.
        double bid = params.length == 3 ? Log.parseDouble(params[0].trim(), Double.MAX_VALUE) : Double.MAX_VALUE;
        double ask = params.length == 3 ? Log.parseDouble(params[1].trim(), Double.MAX_VALUE) : Double.MAX_VALUE;
        double size = params.length == 3 ? Log.parseDouble(params[2].trim(), Double.MAX_VALUE) : Double.MAX_VALUE;
        if (bid == Double.MAX_VALUE || ask == Double.MAX_VALUE || size == Double.MAX_VALUE) {
            getTarget().println("Enter bid;ask;size, for example 99.5;100.5;100");
            return;
        }
        MarketData data = instr.getMarketData();
        data.update(SnapshotMarketData.DEALER_BID, bid);
        data.update(SnapshotMarketData.DEALER_ASK, ask);
        // The one size is used for both sides of the quote.
        data.update(SnapshotMarketData.DEALER_BID_SIZE, size);
        data.update(SnapshotMarketData.DEALER_ASK_SIZE, size);
        data.fireUpdate();
        getTarget().println("dealer response " + bid + " / " + ask + " x " + size + " for " + instr.getDisplayName());
    }
}
