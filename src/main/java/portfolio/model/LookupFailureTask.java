package portfolio.model;

import java.util.Iterator;

import jutils.Log;

/**
 * Runs once for each direction of the pair lookup that fails.
 */
class LookupFailureTask implements Runnable {
    final CurrencyPairLookup owner;
    final String pairName;

    LookupFailureTask(CurrencyPairLookup owner, String pairName) {
        this.owner = owner;
        this.pairName = pairName;
    }

    public void run() {
        Log.info("can't lookup currency pair for " + this.pairName);
        // only report once both directions of the pair have failed
        if (!ValueModel.enabled && CurrencyPairLookup.incrementState(this.owner) != 2) {
            return;
        }

        Iterator iter = CurrencyPairLookup.getListeners(this.owner).iterator();

        while (iter.hasNext()) {
            ((PriceLookupListener)iter.next()).onLookupFailure(CurrencyPairLookup.getPairName(this.owner));
            if (ValueModel.enabled) {
                return;
            }
        }

        // Listeners are dropped once told, so each hears of the failure only once. Later listeners
        // are answered from the state in CurrencyPairLookup.addListener.
        CurrencyPairLookup.getListeners(this.owner).clear();
    }
}
