/*
 * Price spinner model that offers only those price steps the quote source's validator accepts.
 */
package feature.ctt;

import javax.swing.JComponent;

import jclient.Cell;

import veldaren.spinner.PriceSpinnerModel;

import jutils.ArString;

class CTTPriceSpinnerModel extends PriceSpinnerModel
{

    final CTTQuoteSource quoteSource;
    final CTTFeature owner;

    CTTPriceSpinnerModel( CTTFeature owner, Cell cell, JComponent comp, CTTQuoteSource quoteSource ) {
        super( cell, comp );
        this.owner = owner;
        this.quoteSource = quoteSource;
    }

    @Override
    protected ArString getPrices( double rawValue ) {
        // The stepper builds candidate price strings around rawValue from the source's increment
        // rule. Each one is parsed back to a number for checking.
        ArString result = getStepper().getSteps( rawValue, getSource(), getSource().getDetails().getIncrementRule(), true );
        ArString result2 = new ArString();
        for ( String s : result ) {
            // A string that fails to parse stays at Double.MAX_VALUE and is judged by the
            // validator like any other value.
            double priceValue = Double.MAX_VALUE;
            try {
                priceValue = parse( s, false ).doubleValue();
            } catch ( Exception ignored ) {
            }
            if ( quoteSource.getValidator().isValid( priceValue ) )
                result2.add( s );
        }
        return result2;
    }
}
