package feature.clearing;

import feature.clearing.profiles.CurrencyKey;

/**
 * Gives the currencies an order's split clearing is labelled by.
 */
public interface ProfileSource {
    /**
     * Each key can filter a registry through AccountRegistry.forCurrency.
     */
    CurrencyKey[] getCurrencyKeys();
}
