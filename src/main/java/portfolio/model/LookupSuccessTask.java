/*
 * Applies a successful pair lookup for a CurrencyPairLookup. Each returned security definition is
 * turned into a cached instrument, stored as the rate and pushed to every waiting listener.
 */
package portfolio.model;

import java.util.Iterator;

import jsecdef.SecDef;
import jsecdef.SecDefList;

class LookupSuccessTask implements Runnable {
    final SecDefList securities;
    final CurrencyPairLookup owner;

    LookupSuccessTask(CurrencyPairLookup owner, SecDefList securities) {
        this.owner = owner;
        this.securities = securities;
    }

    public void run() {
        Iterator iter = this.securities.iterator();
        // With several definitions the listeners hear once per definition and the rate ends as the
        // last one; an empty list sets no rate.
        while (iter.hasNext()) {
            SecDef securityDef = (SecDef)iter.next();
            CurrencyPairLookup.setRate(this.owner,
                 ModelPosition.getSession().getInstrumentCache().getInstrument(securityDef));
            if (ValueModel.enabled) {
                break;
            }

            Iterator listenerIterator = CurrencyPairLookup.getListeners(this.owner).iterator();
            while (listenerIterator.hasNext()) {
                PriceLookupListener listener = (PriceLookupListener)listenerIterator.next();
                listener.onPriceUpdate(CurrencyPairLookup.getPairName(this.owner), CurrencyPairLookup.getRate(this.owner));
            }
        }

        // Cleared even when nothing was sent, so queued listeners are dropped; later ones are
        // answered from the stored rate.
        CurrencyPairLookup.getListeners(this.owner).clear();
    }
}
