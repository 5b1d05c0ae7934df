package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import jclient.MarketData;
import jclient.record.SnapshotMarketData;

import obtator.jutils.Target;

import jutils.Log;

/**
 * Gives the selected contract a TOMS and an NBBO size both at least the order size in the params (100 by default).
 */
class CttSizesCoverOrderAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    CttSizesCoverOrderAction(SimulationMgr parent, String cmd) {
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
        int size = orderSize(getCommand());
        if (size <= 0) {
            getTarget().println("Enter the order size as a positive number");
            return;
        }
        // For an order of 100 the sizes are TOMS 100, NBBO 200 and dealer 300, so each covers the
        // order. For orders above 715827882 the int product for the dealer size wraps.
        pushCttQuote(getTarget(), instr, size, size * 2, size * 3);
    }

    /** the order size of the params; 100 when none is given, 0 when it is not a number */
    static int orderSize(String params) {
        if (Log.isEmpty(params)) {
            return 100;
        }
        try {
            // Negative numbers parse as well; every caller refuses a result at or below zero.
            return Integer.parseInt(params.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sets both sides of the contract's TOMS quote (99.5 / 100.5) with the TOMS size, and its
     * NBBO quote (99.75 / 100.25) with the NBBO size; an NBBO size of Integer.MAX_VALUE leaves
     * the contract without an NBBO.
     */
    static void pushCttQuote(Target out, Instrument2 instr, int tomsSize, int nbboSize, int dealerSize) {
        MarketData data = instr.getMarketData();
        data.update(SnapshotMarketData.BID, 99.5);
        data.update(SnapshotMarketData.ASK, 100.5);
        data.update(SnapshotMarketData.BID_SIZE, tomsSize);
        data.update(SnapshotMarketData.ASK_SIZE, tomsSize);
        boolean hasNbbo = nbboSize != Integer.MAX_VALUE;
        // Without an NBBO, both NBBO prices and both NBBO sizes get Double.MAX_VALUE instead.
        data.update(SnapshotMarketData.NBBO_BID, hasNbbo ? 99.75 : Double.MAX_VALUE);
        data.update(SnapshotMarketData.NBBO_ASK, hasNbbo ? 100.25 : Double.MAX_VALUE);
        data.update(SnapshotMarketData.NBBO_BID_SIZE, hasNbbo ? nbboSize : Double.MAX_VALUE);
        data.update(SnapshotMarketData.NBBO_ASK_SIZE, hasNbbo ? nbboSize : Double.MAX_VALUE);
        data.update(SnapshotMarketData.DEALER_BID, 99.0);
        data.update(SnapshotMarketData.DEALER_ASK, 101.0);
        data.update(SnapshotMarketData.DEALER_BID_SIZE, dealerSize);
        data.update(SnapshotMarketData.DEALER_ASK_SIZE, dealerSize);
        // The update is fired once, after all twelve fields are set.
        data.fireUpdate();
        out.println("CTT quote of " + instr.getDisplayName() + ": TOMS size " + tomsSize + ", NBBO size " + (hasNbbo ? String.valueOf(nbboSize) : "none"));
    }
}
