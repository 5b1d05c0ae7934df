package feature.ctt;

import trader.common.tag.DefaultLocationTag;

/**
 * Presents a side quote based on the NBBO (or TOMS) price.
 */
class CTTQuoteSideHolder extends CTTSideHolder
{
    final CTTQuoteEvaluator evaluator;

    CTTQuoteSideHolder( CTTQuoteEvaluator owner ) {
        super( owner );
        this.evaluator = owner;
    }

    @Override
    public double getPrice() {
        return evaluator.getNbboPrice();
    }

    @Override
    public String getTag() {
        // The tag follows the price source, whereas the evaluator's own getTag follows
        // hasNbboSize.
        return evaluator.hasNbboPrice() ? DefaultLocationTag.NBBO.text() : DefaultLocationTag.TOMS.text();
    }

}
