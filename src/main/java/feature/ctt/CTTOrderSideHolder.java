package feature.ctt;

import trader.common.tag.DefaultLocationTag;

/**
 * CTTOrderSideHolder presents the original CTT order based on the order price.
 */
class CTTOrderSideHolder extends CTTSideHolder
{
    final CTTQuoteEvaluator evaluator;

    CTTOrderSideHolder( CTTQuoteEvaluator owner ) {
        super( owner );
        this.evaluator = owner;
    }

    @Override
    public double getPrice() {
        return evaluator.getOrderPrice();
    }

    @Override
    public String getTag() {
        // The tag is always ORDER, whatever the market data holds.
        return DefaultLocationTag.ORDER.text();
    }

}
