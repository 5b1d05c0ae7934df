/*
 * Orders rows by the amount of their dividend payment, smallest first, with rows lacking a payment
 * placed last.
 */
package jcolumn;

import feature.dividends.DividendPayment;

import java.util.Comparator;

import jclient.Row;

class DividendPaymentComparator implements Comparator {

    public int comparePayments( final Row row1, final Row row2 ) {
        final DividendPayment payment1 = AbstractDividendColumn.getPayment( row1 );
        final DividendPayment payment2 = AbstractDividendColumn.getPayment( row2 );
        // Two missing payments or the same payment object compare equal; a missing payment sorts
        // after any present one, so null against 0.5 gives 1.
        if ( payment1 == payment2 ) return 0;
        if ( payment1 == null ) return 1;
        if ( payment2 == null ) return -1;
        return Double.valueOf( payment1.getAmount() ).compareTo( Double.valueOf( payment2.getAmount()));
    }

    public int compare( final Object row1, final Object row2 ) {
        // Elements must be Rows, or the cast throws ClassCastException.
        return comparePayments(( Row ) row1, ( Row ) row2 );
    }

}
