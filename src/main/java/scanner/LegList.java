package scanner;

import java.util.ArrayList;

import jutils.Log;

/**
 * The legs of a scanned combo contract, read from the contract's legs text: legs are separated by
 * ";", and each leg holds its contract id and ratio separated by "," (a leg without a ratio counts
 * once).
 */
public class LegList extends ArrayList<Leg> {
    static final String LEG_SEPARATOR = ";";
    static final String FIELD_SEPARATOR = ",";

    /**
     * Text that isNotEmpty rejects gives no legs. A contract id or ratio that is not an integer
     * makes parseInt throw NumberFormatException. "12,3; 45" gives the legs (12,3) and (45,1).
     */
    public LegList( String legs ) {
        if( Log.isNotEmpty( legs ) ) {
            for( String leg : legs.split( LEG_SEPARATOR ) ) {
                String[] fields = leg.trim().split( FIELD_SEPARATOR );
                add( new Leg( Integer.parseInt( fields[0].trim() ),
                        fields.length > 1 ? Integer.parseInt( fields[1].trim() ) : 1 ) );
            }
        }
    }

    public int getCount() {
        return size();
    }

    @Override
    public String toString() {
        // Ratios are always written out, so "12;45" comes back as "12,1;45,1".
        return String.join( LEG_SEPARATOR, stream().map( Leg::toString ).toArray( String[]::new ) );
    }
}
