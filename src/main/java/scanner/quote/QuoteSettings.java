package scanner.quote;

import jclient.PriceRule;

/**
 * What a quote scanner's quotes are made with: the rule their prices are rounded by.
 */
public class QuoteSettings {
    private final PriceRule priceRule;

    public QuoteSettings(PriceRule priceRule) {
        // The rule is kept as given; a null rule is not refused here.
        this.priceRule = priceRule;
    }

    public PriceRule getPriceRule() {
        return priceRule;
    }
}
