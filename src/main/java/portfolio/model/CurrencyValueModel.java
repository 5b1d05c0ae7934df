package portfolio.model;

import portfolio.PortfolioModelsController;

/**
 * Amounts entered in a currency other than the base; each is kept converted to the base currency.
 */
class CurrencyValueModel extends SimpleValueModel {
    private final String currency;

    CurrencyValueModel(PortfolioModelsController support, String currency) {
        super(support);
        this.currency = currency;
    }

    @Override
    double convert(double amount) {
        // Converted once, when stored, using the trader settings' rate for this currency.
        return ModelPosition.getTraderSettings().convertToBase(amount, currency);
    }
}
