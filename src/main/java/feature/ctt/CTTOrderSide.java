package feature.ctt;

import jclient.MarketData;
import jclient.record.SnapshotMarketData;

import jutils.Log;

/**
 * The side of a CTT order and the quote levels it trades against: a sell order the bids, a buy
 * order the asks. The TOMS level is the bond's quote on the muni exchange, NBBO the national best
 * and dealer the quote of the dealer it trades with. NONE trades against no level.
 */
enum CTTOrderSide
{
    SELL( SnapshotMarketData.BID, SnapshotMarketData.BID_SIZE, SnapshotMarketData.NBBO_BID, SnapshotMarketData.NBBO_BID_SIZE,
            SnapshotMarketData.DEALER_BID, SnapshotMarketData.DEALER_BID_SIZE ),
    BUY( SnapshotMarketData.ASK, SnapshotMarketData.ASK_SIZE, SnapshotMarketData.NBBO_ASK, SnapshotMarketData.NBBO_ASK_SIZE,
            SnapshotMarketData.DEALER_ASK, SnapshotMarketData.DEALER_ASK_SIZE ),
    NONE( null, null, null, null, null, null );

    private final SnapshotMarketData toms;
    private final SnapshotMarketData tomsSize;
    private final SnapshotMarketData nbbo;
    private final SnapshotMarketData nbboSize;
    private final SnapshotMarketData dealer;
    private final SnapshotMarketData dealerSize;

    CTTOrderSide( SnapshotMarketData toms, SnapshotMarketData tomsSize, SnapshotMarketData nbbo, SnapshotMarketData nbboSize,
            SnapshotMarketData dealer, SnapshotMarketData dealerSize ) {
        this.toms = toms;
        this.tomsSize = tomsSize;
        this.nbbo = nbbo;
        this.nbboSize = nbboSize;
        this.dealer = dealer;
        this.dealerSize = dealerSize;
    }

    private static double price( MarketData md, SnapshotMarketData field ) {
        // NONE has no fields, so every price it gives is Double.MAX_VALUE and its market data is
        // never read.
        return field == null ? Double.MAX_VALUE : md.get( field );
    }

    private static int size( MarketData md, SnapshotMarketData field ) {
        double value = price( md, field );
        // A value Log.isValidValue rejects gives Integer.MAX_VALUE instead of being cast. A valid
        // value is truncated, so 250.9 gives 250.
        return Log.isValidValue( value ) ? (int) value : Integer.MAX_VALUE;
    }

    boolean hasNbboPrice( MarketData md ) {
        return Log.isValidPrice( price( md, nbbo ) );
    }

    double tomsPrice( MarketData md ) {
        return price( md, toms );
    }

    double nbboPrice( MarketData md ) {
        return price( md, nbbo );
    }

    double dealerPrice( MarketData md ) {
        return price( md, dealer );
    }

    int tomsSize( MarketData md ) {
        return size( md, tomsSize );
    }

    int nnboSize( MarketData md ) {
        return size( md, nbboSize );
    }

    int dealerSize( MarketData md ) {
        return size( md, dealerSize );
    }

    /** a sell order takes prices at or above the side's price, a buy order at or below; NONE none */
    boolean isValidPrice( double sidePrice, double value ) {
        switch ( this ) {
            case SELL:
                // With no valid side price a sell accepts any value. Otherwise the value must
                // reach it: a side price of 101.5 accepts 101.5 and above.
                return !Log.isValidPrice( sidePrice ) || value >= sidePrice;
            case BUY:
                return value <= sidePrice;
            default:
                // NONE accepts no price at all.
                return false;
        }
    }
}
