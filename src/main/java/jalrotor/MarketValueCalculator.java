package jalrotor;

import jclient.ClientContext;

/**
 * Converts values into the base currency using the client's exchange rates.
 */
class MarketValueCalculator implements CurrencyConverter {

    /**
     * Converts a value into the base currency.
     *
     * @param baseValue The value to convert
     * @param currency The currency code
     * @return the converted value, the value itself if no conversion applies, MAX_VALUE if no rate is known
     */
    public double calculateValue(double baseValue, String currency) {
        // An undefined value, an empty currency or a client that is not ready all return the value
        // unconverted.
        if (jutils.Log.isUndefined(baseValue) || jutils.Log.isEmpty(currency) || !ClientContext.isReady()) {
            return baseValue;
        }

        double exchangeRate = ClientContext.getInstance().getAccountManager().getExchangeRate(currency);
        // MAX_VALUE from the account manager means it knows no rate, so the currency's position is
        // used as a fallback.
        if (exchangeRate == Double.MAX_VALUE) {
            AccountPosition position = ClientContext.getInstance().getAccountManager().getPosition(currency);
            if (position == null) {
                // MAX_VALUE tells the caller that no rate is known for this currency.
                return Double.MAX_VALUE;
            }

            exchangeRate = position.getExchangeRate();
            if (jutils.Log.isUndefined(exchangeRate)) {
                return Double.MAX_VALUE;
            }

            exchangeRate = position.getExchangeRate();
        }

        // For example, 100 at a rate of 1.25 gives 125.
        return baseValue * exchangeRate;
    }

    /**
     * Checks if currency has valid exchange rate.
     *
     * @param currency The currency code
     * @return true if currency has valid exchange rate
     */
    public boolean hasValidValue(String currency) {
        if (jutils.Log.isEmpty(currency) || !ClientContext.isReady()) {
            return false;
        }

        AccountPosition position = ClientContext.getInstance().getAccountManager().getPosition(currency);
        if (position == null) {
            return false;
        }

        return !jutils.Log.isUndefined(position.getExchangeRate());
    }
}
