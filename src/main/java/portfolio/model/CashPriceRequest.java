/*
 * Asks for the mark price of a currency pair instrument on behalf of one ModelPosition and reports
 * the answer back to it. Either answer takes the request out of that position's outstanding price
 * requests and then calls tryComplete, so the position can finish once no requests or listeners
 * remain. Only a success that still finds the request listed records the instrument among the
 * position's contracts.
 */
package portfolio.model;

import jclient.Instrument2;

/**
 * Represents a request to retrieve the price of a currency pair
 */
class CashPriceRequest extends PriceRequest {
    final ModelPosition portfolio;

    CashPriceRequest(ModelPosition portfolio, Instrument2 instrument) {
        // The superclass constructor sends the price request, so the log line below comes after
        // it.
        super(instrument);
        this.portfolio = portfolio;

        String contractDescription = ModelPosition.getContractDescription(contract);
        ModelPosition.logFor(portfolio, "Request Price for %s", new Object[] { contractDescription });
    }

    @Override //PriceRequest
    protected void onPriceFailure(Instrument2 instrument) {
        ModelPosition.getPriceRequestsOf(portfolio).remove(this);
        String contractDescription = ModelPosition.getContractDescription(contract);
        ModelPosition.logFor(portfolio, "Request Price Failed for %s", new Object[] { contractDescription });
        portfolio.tryComplete();
    }

    @Override //PriceRequest
    protected void onPriceSuccess(Instrument2 instrument, double price) {
        // The removal doubles as a guard: a repeated success for a request already removed records
        // nothing, though tryComplete still runs.
        if (ModelPosition.getPriceRequestsOf(portfolio).remove(this)) {
            String contractDescription = ModelPosition.getContractDescription(contract);
            ModelPosition.logFor(portfolio, "Request Price Success for %s %s %s %s", new Object[] {
                contractDescription,
                Double.valueOf(contract.getQuoteData().getMarkPrice()),
                Double.valueOf(instrument.getQuoteData().getLastTrade().getPrice()),
                Double.valueOf(price) });
            ModelPosition.getContractsOf(portfolio).put(instrument.getId(), instrument);
        }
        portfolio.tryComplete();
    }
}
