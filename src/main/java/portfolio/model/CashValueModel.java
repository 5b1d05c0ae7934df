package portfolio.model;

/**
 * Cash moved in one currency: the amounts entered in that currency are kept converted to the
 * base currency.
 */
class CashValueModel extends CurrencyValueModel {

    CashValueModel(String currency) {
        // Passes no controller; the SimpleValueModel constructor does not use it.
        super(null, currency);
    }
}
