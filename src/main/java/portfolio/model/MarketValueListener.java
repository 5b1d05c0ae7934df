/*
 * Waits for the currency pair lookup of one non-base market position. It books the position's
 * base-converted value as a cash adjustment for the pair instrument and takes the same amount out
 * of the account's free cash. ModelPosition.addMarketPosition creates it. It leaves the position's
 * listener list when its own currency answers, and every callback ends in tryComplete.
 */
package portfolio.model;

import portfolio.core.PortfolioPosition;

import jclient.Instrument2;

import jutils.Log;

/**
 * Handles a positions currency pair lookup,
 * to retrieve the exchange rate to the base currency */
class MarketValueListener implements PriceLookupListener {
    final ModelPosition portfolio;
    final PortfolioPosition position;
    final double value;

    MarketValueListener(ModelPosition portfolio, PortfolioPosition position, double value) {
        this.portfolio = portfolio;
        this.position = position;
        this.value = value;
    }

    public void onPriceUpdate(String pair, Instrument2 instrument) {
        ModelPosition.logFor(portfolio, " found %s %s %s", new Object[] { pair, position.getCurrency(), Integer.valueOf(System.identityHashCode(this)) });

        // Example: a value of 1000 with cash of 5000 leaves cash at 4000 and adds 1000 to the
        // pair's adjustment.
        if (Log.sameText(position.getCurrency(), pair)) {
            if (ModelPosition.getCashValuesOf(portfolio).containsKey(instrument.getId())) {
                ModelPosition.getCashValuesOf(portfolio).put(instrument.getId(), value + ((Double) ModelPosition.getCashValuesOf(portfolio).get(instrument.getId())));
            } else {
                ModelPosition.getCashValuesOf(portfolio).put(instrument.getId(), value);
            }

            ModelPosition.logFor(portfolio, "Cash adjust %s %s", new Object[] { Double.valueOf(ModelPosition.getCashOf(portfolio)), Double.valueOf(value) });
            ModelPosition.reduceCash(portfolio, value);
            // Unless a final mark is already known, this adds a price request that keeps the
            // position from completing.
            ModelPosition.requestPriceFor(portfolio, instrument);
            ModelPosition.getListenersOf(portfolio).remove(this);
        }

        portfolio.tryComplete();
    }

    /**
     * A failed lookup only unregisters this listener; cash and cash adjustments stay unchanged.
     */
    public void onLookupFailure(String pair) {
        if (Log.sameText(pair, position.getCurrency())) {
            Log.debug(" failed to lookup crrency pair for " + pair);
            ModelPosition.getListenersOf(portfolio).remove(this);
        }

        portfolio.tryComplete();
    }

    @Override
    public String toString() {
        return "MV" + System.identityHashCode(this);
    }
}
