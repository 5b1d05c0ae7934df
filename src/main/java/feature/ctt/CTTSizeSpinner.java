package feature.ctt;

import javax.swing.SpinnerNumberModel;

import jclient.Cell;

import jutils.Log;

import veldaren.spinner.ValueSpinner;

/**
 * The size of an order against the selected bond's CTT quote: at most the dealer's quoted size.
 */
class CTTSizeSpinner extends ValueSpinner
{
    private final CTTFeature owner;

    CTTSizeSpinner( CTTFeature owner, Cell cell ) {
        super( new SpinnerNumberModel() );
        this.owner = owner;
        setModel( new CTTSizeSpinnerModel( this, cell, owner ) );
    }

    /** Shows the size; an empty text for none. */
    void applySize( String size ) {
        setText( size );
    }

    /** a size above zero, no more than the dealer's size where the quote has one */
    static boolean isValidSize( CTTSizeSpinner spinner, int size ) {
        // Zero, negatives and sizes Log.isValidInt rejects are refused before any quote is read.
        if ( size <= 0 || !Log.isValidInt( size ) )
            return false;
        CTTQuoteEvaluator quote = CTTFeature.currentQuote( spinner.owner );
        // With no quote or no valid dealer size there is no upper bound. A dealer size of 500
        // accepts 500 and refuses 501.
        return quote == null || !Log.isValidInt( quote.getDealerSize() ) || size <= quote.getDealerSize();
    }

    /** the whole size nearest the value; Integer.MAX_VALUE for a value not set */
    static int nearestSize( CTTSizeSpinner spinner, double value ) {
        // Math.round rounds halves up, so 2.5 gives 3 and 2.4 gives 2.
        return Log.isValidValue( value ) ? (int) Math.round( value ) : Integer.MAX_VALUE;
    }
}
