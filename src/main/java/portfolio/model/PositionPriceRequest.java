/*
 * Asks for the mark price of one non-cash position whose market value its ModelPosition could not
 * yet compute. On success it leaves the position's request list and has the position value itself
 * again. On failure it also leaves the list, but the position only retries completion and ends
 * without a market value for that position.
 */
package portfolio.model;

import portfolio.core.PortfolioPosition;

import jclient.Instrument2;

/**
 * Represents a request to retrieve the price of a position.
 */
class PositionPriceRequest extends PriceRequest {
    final PortfolioPosition position;
    final ModelPosition portfolio;

    PositionPriceRequest(ModelPosition portfolio, Instrument2 instrument, PortfolioPosition position) {
        super(instrument);
        this.portfolio = portfolio;
        this.position = position;

        String contractDescription = ModelPosition.getContractDescription(contract);
        ModelPosition.logFor(portfolio, "Request Price for %s", new Object[] { contractDescription });
    }

    @Override //PriceRequest
    protected void onPriceFailure(Instrument2 instrument) {
        ModelPosition.logFor(portfolio, "Request Price onFailure for %s", new Object[] { ModelPosition.getContractDescription(instrument) });
        // Removed before the failure is reported, so the tryComplete that follows no longer counts
        // this request.
        ModelPosition.getPriceRequestsOf(portfolio).remove(this);
        ModelPosition.onPriceFailureFor(portfolio, instrument);
    }

    @Override //PriceRequest
    protected void onPriceSuccess(Instrument2 instrument, double price) {
        ModelPosition.logFor(portfolio, "Request Price onSuccess for %s %s %s", new Object[] {
            ModelPosition.getContractDescription(instrument),
            Double.valueOf(price),
            Double.valueOf(instrument.getQuoteData().getMarkPrice()) });

        // Only a request that is still listed applies the price, so a repeated tick does not value
        // the position twice.
        if (ModelPosition.getPriceRequestsOf(portfolio).remove(this)) {
            ModelPosition.applyMarketPriceFor(portfolio, position, price);
        }
    }
}
