package feature.clearing;

import feature.clearing.profiles.CurrencySplit;

/**
 * Gives the currencies an order's split clearing is labelled by.
 */
public interface ProfileSource {
    /**
     * Gives one key per currency.
     */
    CurrencySplit[] getCurrencyKeys();
}
