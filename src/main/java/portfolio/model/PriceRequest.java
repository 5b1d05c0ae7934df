/*
 * Base of the valuation price requests. Its constructor asks the instrument's quote data for a
 * mark price, passing 5000 and true as given. Both kinds of answer are passed on as tasks on the
 * client session: a tick as a ValueUpdateTask and a refresh as a PriceFailureTask.
 */
package portfolio.model;

import jclient.PriceType;
import jclient.PriceListener;
import jclient.Instrument2;

/** 
 * Common functionality for price requests used
 * for cash and position valuing
 */
abstract class PriceRequest implements PriceListener {
    final Instrument2 contract;

    protected abstract void onPriceSuccess(Instrument2 instrument, double price);

    protected abstract void onPriceFailure(Instrument2 instrument);

    public PriceRequest(Instrument2 instrument) {
        this.contract = instrument;
        contract.getQuoteData().requestPrice(PriceType.MARK_PRICE, 5000, this, true);
    }

    public void onPriceTick(double price) {
        ModelPosition.getSession().execute(new ValueUpdateTask(this, price));
    }

    public void onRefresh() {
        ModelPosition.getSession().execute(new PriceFailureTask(this));
    }

    @Override
    public String toString() {
        return ModelPosition.getContractDescription(this.contract);
    }
}
