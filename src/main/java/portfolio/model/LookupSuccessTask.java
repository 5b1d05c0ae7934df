package portfolio.model;

import java.util.Iterator;

import jsecdef.SecDef;
import jsecdef.SecDefList;

/**
 * Stores the found instrument as the rate and notifies the pending listeners.
 */
class LookupSuccessTask implements Runnable {
    final SecDefList securities;
    final Holding owner;

    LookupSuccessTask(Holding owner, SecDefList securities) {
        this.owner = owner;
        this.securities = securities;
    }

    public void run() {
        // With several definitions, each one overwrites the rate and the listeners are notified
        // for each. The last definition's instrument stays cached.
        Iterator iter = this.securities.iterator();
        while (iter.hasNext()) {
            SecDef securityDef = (SecDef)iter.next();
            Holding.setRate(this.owner,
                 ModelPosition.getSession().getInstrumentCache().getInstrument(securityDef));
            if (ValueModel.enabled) {
                break;
            }

            Iterator iter1 = Holding.getListeners(this.owner).iterator();
            while (iter1.hasNext()) {
                PriceLookupListener listener = (PriceLookupListener)iter1.next();
                listener.onPriceUpdate(Holding.getPairName(this.owner), Holding.getRate(this.owner));
            }
        }

        // Listeners are cleared only after all definitions have been processed.
        Holding.getListeners(this.owner).clear();
    }
}
