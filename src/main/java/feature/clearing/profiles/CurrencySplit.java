package feature.clearing.profiles;

import norrivio.attribs.Clearing;

/**
 * A currency an order is split into, and the clearing the part in that currency takes.
 */
public class CurrencySplit {
    /**
     * Both fields are fixed at construction. Nothing checks them for null.
     */
    private final String currency;
    private final Clearing clearing;

    public CurrencySplit(String currency, Clearing clearing) {
        this.currency = currency;
        this.clearing = clearing;
    }

    public String getCurrency() {
        return currency;
    }

    public Clearing getClearing() {
        return clearing;
    }
}
