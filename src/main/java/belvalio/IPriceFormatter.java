package belvalio;

import jmarketrules.MarketRule;

/**
 * Formats prices for display, to the precision of the market rule's increment at the price.
 */
public interface IPriceFormatter {
    /** plain: prices are shown as plain decimals, the rule's precision is not applied */
    boolean isPlainFormat();

    /**
     * The rule's increment at the price sets how many decimals are shown.
     */
    String format(double price, MarketRule rule);
}
