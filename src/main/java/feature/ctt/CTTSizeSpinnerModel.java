/*
 * Size spinner model that checks sizes through the CTT size spinner. It keeps only those base
 * values whose nearest allowed size is valid.
 */
package feature.ctt;

import java.util.List;

import jclient.Cell;

import veldaren.spinner.SizeSpinnerModel;

import jutils.ArString;

class CTTSizeSpinnerModel extends SizeSpinnerModel
{

    final CTTSizeSpinner sizeSpinner;
    final CTTFeature owner;

    CTTSizeSpinnerModel( CTTSizeSpinner sizeSpinner, Cell cell, CTTFeature owner ) {
        super( cell );
        this.sizeSpinner = sizeSpinner;
        this.owner = owner;
    }

    @Override
    public boolean isValid( Number objectValue ) {
        return CTTSizeSpinner.isValidSize( sizeSpinner, objectValue.intValue() );
    }

    @Override
    public List getValues( Number rawValue ) {
        List result = super.getValues( rawValue );
        List result2 = new ArString();
        for ( String s : (List<String>) result ) {
            // A value that fails to parse is checked as Integer.MAX_VALUE.
            int i = Integer.MAX_VALUE;
            try {
                // Each value is snapped to the nearest size before the check, but the original
                // string is what gets kept.
                i = CTTSizeSpinner.nearestSize( sizeSpinner, parse( s, false ).doubleValue() );
            } catch ( Exception ignored ) {
            }
            if ( CTTSizeSpinner.isValidSize( sizeSpinner, i ) )
                result2.add( s );
        }
        return result2;
    }
}
