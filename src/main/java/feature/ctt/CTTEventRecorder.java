package feature.ctt;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;
import jclient.QuoteData;
import jclient.record.QuoteRecord;

import jutils.Log;

/**
 * Keeps the CTT scan's events, each with the id of the scan it came in: bonds added to and taken
 * from the scan, their dealers' quotes coming, going and changing. The log gets each too.
 */
public class CTTEventRecorder
{
    /** the number of events kept; the oldest go first */
    private static final int CAPACITY = 1000;

    private final List<String> events = new ArrayList<>();

    public void recordInstrumentAdded( Instrument2 in, String scanId ) {
        record( scanId, "instrument added", in.getSymbol() );
    }

    public void recordInstrumentRemoved( Instrument2 in, String scanId ) {
        record( scanId, "instrument removed", in.getSymbol() );
    }

    public void recordDealerAdded( Instrument2 in, String scanId ) {
        record( scanId, "dealer added", in.getSymbol() );
    }

    public void recordDealerRemoved( Instrument2 in, String scanId ) {
        record( scanId, "dealer removed", in.getSymbol() );
    }

    public void recordUpdate( QuoteData data, String scanId ) {
        QuoteRecord rec = data.getCttRecord();
        // The text reads bid size x bid / ask x ask size.
        record( scanId, "update", rec.getBidSize() + " x " + rec.getBid() + " / " + rec.getAsk() + " x " + rec.getAskSize() );
    }

    /**
     * Synchronized, so the capacity check, the removal and the add happen as one step across
     * threads.
     */
    private synchronized void record( String scanId, String event, String detail ) {
        String text = "CTT " + scanId + ": " + event + " " + detail;
        // At capacity the oldest is dropped before adding, so the list holds at most 1000 entries.
        if ( events.size() == CAPACITY )
            events.remove( 0 );
        events.add( text );
        Log.info( text );
    }

    public synchronized List<String> getEvents() {
        // A copy, so the caller can read it while events keep coming.
        return new ArrayList<>( events );
    }
}
