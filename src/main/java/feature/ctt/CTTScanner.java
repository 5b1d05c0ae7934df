/*
 * Quote scanner for CTT records. It reads each instrument's CTT quote record and reacts only to
 * changes in the CTT bid and ask prices and sizes. It forwards instrument, dealer and update
 * events to the feature's event recorder, tagged with the current scan id. The base QuoteScanner
 * decides when these hooks are called. onScan, onQuote and onQuoteRecord do nothing here.
 */
package feature.ctt;

import jclient.Instrument2;
import jclient.RecordChanges;
import jclient.record.QuoteRecord;
import jclient.record.RecordChangeEnum;

import scanner.ScannerMarker;
import scanner.quote.QuoteScanner;

/**
 * CTT Scanner override logic
 */
public class CTTScanner extends QuoteScanner<CTTQuote, CTTDealerRecord, QuoteRecord> {

    private static final String TAG = "CTT";

    protected QuoteRecord getRecord( Instrument2 in ) {
        return in.getQuoteData().getCttRecord();
    }

    protected boolean isRecordActive( QuoteRecord rec ) {
        return rec.isActive();
    }

    protected boolean isDealerRecordExcluded( CTTDealerRecord dealerRecord ) {
        // No dealer record is excluded by this scanner.
        return false;
    }

    @Override
    protected boolean isQuote( Object q ) {
        return q instanceof CTTQuote;
    }

    @Override
    protected String getScannerName() {
        return TAG;
    }

    protected boolean matchesRecord( CTTQuote quote, CTTDealerRecord dealerRecord ) {
        // Matching is left entirely to the quote.
        return quote.matches( dealerRecord );
    }

    protected void onQuoteRecord( CTTQuote quote, CTTDealerRecord dealerRecord ) {
    }

    @Override
    protected void onScan() {
    }

    public CTTScanner( ScannerMarker scannerMarker ) {
        // A fresh CTT record filter goes to the base scanner along with the marker.
        super( new CTTRecordFilter(), scannerMarker );
    }

    protected CTTQuote createQuote( CTTDealerRecord dealerRecord, char tomPrice, char tomSize ) {
        return new CTTQuote( getScanContext().getQuoteSettings(), dealerRecord, tomPrice, tomSize );
    }

    private CTTEventRecorder getRecorder() {
        return getFeature().getEventRecorder();
    }

    @Override
    protected boolean isRelevantChange( RecordChanges re ) {
        // A change to any one of the four CTT scan fields is enough. All other changes are
        // ignored.
        return re.contains( RecordChangeEnum.CTT_SCAN_ASK_SIZE ) ||
                re.contains( RecordChangeEnum.CTT_SCAN_BID_SIZE ) ||
                re.contains( RecordChangeEnum.CTT_SCAN_ASK ) ||
                re.contains( RecordChangeEnum.CTT_SCAN_BID );
    }

    /**
     * A null dealer record is never available.
     */
    protected boolean isSideAvailable( CTTDealerRecord record, char tomPrice ) {
        if ( record == null )
            return false;
        final QuoteRecord rec = record.getInstrument().getQuoteData().getCttRecord();
        // '2' needs an ask and '1' needs a bid on the CTT record. Any other code, such as '0',
        // counts as available.
        if ( tomPrice == '2' ) {
            if ( !rec.hasAsk() )
                return false;
        } else if ( tomPrice == '1' ) {
            if ( !rec.hasBid() )
                return false;
        }
        return true;
    }

    @Override
    protected void addInstrument( Instrument2 in ) {
        super.addInstrument( in );
        // The recorder is called only after the base class has added the instrument.
        getRecorder().recordInstrumentAdded( in, getScanContext().getScanId() );
    }

    @Override
    protected void removeInstrument( Instrument2 in ) {
        super.removeInstrument( in );
        getRecorder().recordInstrumentRemoved( in, getScanContext().getScanId() );
    }

    protected void addDealerRecord( CTTDealerRecord dealerRecord ) {
        // Dealer events are recorded against the dealer record's instrument.
        getRecorder().recordDealerAdded( dealerRecord.getInstrument(), getScanContext().getScanId() );
    }

    protected void removeDealerRecord( CTTDealerRecord dealerRecord ) {
        getRecorder().recordDealerRemoved( dealerRecord.getInstrument(), getScanContext().getScanId() );
    }

    protected void updateRecord( QuoteRecord rec, CTTDealerRecord dealerRecord ) {
        getRecorder().recordUpdate( dealerRecord.getInstrument().getQuoteData(), getScanContext().getScanId() );
    }

    protected void onQuote( CTTQuote q ) {
    }
}
