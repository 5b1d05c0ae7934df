package belvalio;

import java.util.Locale;

import jmarketrules.MarketRule;

/**
 * Formats prices to the precision of the market rule's increment at the price (2.5 at a rule of
 * cent increments: "2.50").
 */
public class PriceFormatter implements IPriceFormatter {
    public boolean isPlainFormat() {
        return false;
    }

    public String format(double price, MarketRule rule) {
        // Locale.US keeps the decimal point a dot whatever the default locale is.
        return String.format(Locale.US, "%." + rule.getPrecision(price) + "f", price);
    }
}
