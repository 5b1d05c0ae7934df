/*
 * Waits for the currency pair lookup of one non-base cash balance of an account. It then converts
 * that balance to the base currency and adds it to the position's cash adjustment for the pair
 * instrument. ModelPosition.addPosition puts it in the position's listener list. It leaves that
 * list once its own currency answers, whether the lookup found a pair or failed. Every callback
 * ends in tryComplete, so the position can finish once nothing is outstanding.
 */
package portfolio.model;

import jalrotor.AccountPosition;

import jclient.Instrument2;
import jclient.QuoteData;

import jutils.Log;

/** 
 * Listener which responds to a currency lookup event.
 * Converts the account cash balance with the found pair.
 */
class CurrencyPairListener implements PriceLookupListener {
    final ModelPosition portfolio;
    final AccountPosition order;

    CurrencyPairListener(ModelPosition portfolio, AccountPosition order) {
        this.portfolio = portfolio;
        this.order = order;
    }

    public void onPriceUpdate(String pair, Instrument2 instrument) {
        // Only a pair matching this balance's currency by Log.sameText is handled; any other pair
        // just leads to tryComplete.
        if (Log.sameText(pair, order.getCurrency())) {
            ModelPosition.getContext(portfolio).requestContract(instrument);

            QuoteData data = instrument.getQuoteData();
            ModelPosition.logFor(portfolio, "Ec currency %s is %s mark=%s bid=%s ask=%s close=%s", new Object[] { pair, ModelPosition.getContractDescription(instrument), Double.valueOf(data.getMarkPrice()), Double.valueOf(data.getBid()), Double.valueOf(data.getAsk()), Double.valueOf(data.getClose()) });
            ModelPosition.getContractsOf(portfolio).put(instrument.getId(), instrument);

            double adjust = ModelPosition.getTraderSettings().convertToBase(order.getTotalCashBalance(), pair);

            // Balances sharing a pair instrument are summed: balances converting to 100 and 50
            // leave 150 under that id.
            if (ModelPosition.getCashValuesOf(portfolio).containsKey(instrument.getId())) {
                ModelPosition.getCashValuesOf(portfolio).put(instrument.getId(), adjust + ((Double) ModelPosition.getCashValuesOf(portfolio).get(instrument.getId())));
            } else {
                ModelPosition.getCashValuesOf(portfolio).put(instrument.getId(), adjust);
            }

            // Unless a final mark is already known, this adds a price request, so the position
            // stays incomplete until that request answers.
            ModelPosition.requestPriceFor(portfolio, instrument);
            ModelPosition.getListenersOf(portfolio).remove(this);
        }

        portfolio.tryComplete();
    }

    public void onLookupFailure(String pair) {
        if (Log.sameText(pair, order.getCurrency())) {
            Log.debug(" failed to lookup crrency pair for " + pair);
            ModelPosition.getListenersOf(portfolio).remove(this);
        }

        portfolio.tryComplete();
    }

    @Override
    public String toString() {
        return "CP" + System.identityHashCode(this);
    }
}
