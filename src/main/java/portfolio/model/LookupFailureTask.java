package portfolio.model;

import java.util.Iterator;

import jutils.Log;

/**
 * Runs once for each direction of the pair lookup that fails.
 */
class LookupFailureTask implements Runnable {
    final Holding owner;
    final String pairName;

    LookupFailureTask(Holding owner, String pairName) {
        this.owner = owner;
        this.pairName = pairName;
    }

    public void run() {
        Log.info("can't lookup currency pair for " + this.pairName);
        // only report once both directions of the pair have failed
        if (!ValueModel.enabled && Holding.incrementState(this.owner) != 2) {
            return;
        }

        Iterator iter = Holding.getListeners(this.owner).iterator();

        while (iter.hasNext()) {
            ((PriceLookupListener)iter.next()).onLookupFailure(Holding.getPairName(this.owner));
            if (ValueModel.enabled) {
                return;
            }
        }

        // Listeners are dropped once told, so each hears of the failure only once. Later listeners
        // are answered from the state in Holding.addListener.
        Holding.getListeners(this.owner).clear();
    }
}
