/*
 * Quote listener that pushes the current quote's remaining size into the size spinner.
 */
package feature.ctt;

import jutils.Listener;

class CTTSizeUpdater implements Listener<CTTQuoteEvaluator>
{
    final CTTSizeSpinner sizeSpinner;
    final CTTFeature owner;

    CTTSizeUpdater( CTTFeature owner, CTTSizeSpinner sizeSpinner ) {
        this.owner = owner;
        this.sizeSpinner = sizeSpinner;
    }

    @Override
    public void onChange( CTTQuoteEvaluator q ) {
        // The size is applied when the spinner is disabled, or when the counterpart ask size
        // exceeds the remaining size. For example, an ask of 500 against 300 remaining triggers
        // it. Otherwise the spinner's value is left alone.
        if( !sizeSpinner.isEnabled() ||
                CTTFeature.currentQuote( owner ).getCounterpart().getAsk().getSize() > CTTFeature.currentQuote( owner ).getRemainingSize() ) {
            sizeSpinner.applySize( CTTFeature.sizeFor( owner, CTTFeature.currentQuote( owner ).getRemainingSize() ) );
        }
    }
}
