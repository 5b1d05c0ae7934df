package scanner.quote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;
import jclient.InstrumentEvent;
import jclient.InstrumentListener;
import jclient.RecordChanges;

import jutils.Log;

import scanner.ScannerMarker;

import feature.ctt.CTTFeature;

/**
 * Turns the instruments of a scan into quotes. Each instrument the filter takes and whose record
 * is active gets a dealer record; each side of it that is available gets a quote (Q), made again
 * whenever an update changes the record in a way that counts. The listeners hear each change of
 * the quotes.
 *
 * @param <Q> the quotes
 * @param <D> the dealer records
 * @param <R> the instruments' records
 */
public abstract class QuoteScanner<Q, D, R> {
    /** bid and ask, as FIX codes the sides */
    private static final char[] SIDES = { '1', '2' };

    private final RecordFilter<D> filter;
    private final ScannerMarker scannerMarker;
    private final ScanContext scanContext = new ScanContext();
    private final Map<Instrument2, D> dealerRecords = new LinkedHashMap<>();
    private final List<Instrument2> instruments = new ArrayList<>();
    private final List<Q> quotes = new ArrayList<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private final InstrumentListener updateListener = new InstrumentListener() {
        public void instrumentChanged(InstrumentEvent event) {
            onUpdate(event.getInstrument());
        }
    };
    private CTTFeature feature;

    protected QuoteScanner(RecordFilter<D> filter, ScannerMarker scannerMarker) {
        this.filter = filter;
        this.scannerMarker = scannerMarker;
    }

    protected abstract R getRecord(Instrument2 in);

    protected abstract boolean isRecordActive(R rec);

    protected abstract boolean isDealerRecordExcluded(D dealerRecord);

    protected abstract boolean isQuote(Object q);

    protected abstract String getScannerName();

    protected abstract boolean matchesRecord(Q quote, D dealerRecord);

    /** the quote made of the dealer record is about to be made again */
    protected abstract void onQuoteRecord(Q quote, D dealerRecord);

    /** a scan's instruments were all taken */
    protected abstract void onScan();

    protected abstract Q createQuote(D dealerRecord, char tomPrice, char tomSize);

    protected abstract boolean isRelevantChange(RecordChanges re);

    protected abstract boolean isSideAvailable(D dealerRecord, char tomPrice);

    protected abstract void addDealerRecord(D dealerRecord);

    protected abstract void removeDealerRecord(D dealerRecord);

    protected abstract void updateRecord(R rec, D dealerRecord);

    protected abstract void onQuote(Q q);

    public ScannerMarker getScannerMarker() {
        return scannerMarker;
    }

    protected ScanContext getScanContext() {
        return scanContext;
    }

    protected CTTFeature getFeature() {
        return feature;
    }

    /** the feature whose event recorder keeps the scanner's events */
    public void setFeature(CTTFeature feature) {
        this.feature = feature;
    }

    /** Told after each change of the quotes. */
    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public synchronized List<Q> getQuotes() {
        return new ArrayList<>(quotes);
    }

    /**
     * The scan brought these instruments: those gone are dropped, the new ones taken, the rest
     * kept.
     */
    public void scan(Collection<Instrument2> scanned, String scanId) {
        synchronized (this) {
            scanContext.setScanId(scanId);
            for (Instrument2 in : new ArrayList<>(instruments)) {
                if (!scanned.contains(in)) {
                    removeInstrument(in);
                }
            }
            for (Instrument2 in : scanned) {
                if (!instruments.contains(in)) {
                    addInstrument(in);
                }
            }
            onScan();
        }
        fireChange();
    }

    /** All instruments are dropped, with their quotes. */
    public void dispose() {
        synchronized (this) {
            for (Instrument2 in : new ArrayList<>(instruments)) {
                removeInstrument(in);
            }
        }
        fireChange();
    }

    protected void addInstrument(Instrument2 in) {
        instruments.add(in);
        in.getMarketData().addListener(updateListener);
        evaluate(in);
    }

    protected void removeInstrument(Instrument2 in) {
        instruments.remove(in);
        in.getMarketData().removeListener(updateListener);
        D dealerRecord = dealerRecords.remove(in);
        if (dealerRecord != null) {
            dropQuotes(dealerRecord);
            removeDealerRecord(dealerRecord);
        }
    }

    private void onUpdate(Instrument2 in) {
        RecordChanges changes = in.getMarketData().getRecordChanges();
        if (!isRelevantChange(changes)) {
            return;
        }
        synchronized (this) {
            if (!instruments.contains(in)) {
                return;
            }
            evaluate(in);
        }
        fireChange();
    }

    /** The instrument's dealer record and quotes follow its record. */
    private void evaluate(Instrument2 in) {
        R rec = getRecord(in);
        D dealerRecord = dealerRecords.get(in);
        if (!isRecordActive(rec)) {
            if (dealerRecord != null) {
                dealerRecords.remove(in);
                dropQuotes(dealerRecord);
                removeDealerRecord(dealerRecord);
            }
            return;
        }
        if (dealerRecord == null) {
            dealerRecord = filter.toDealerRecord(in);
            if (dealerRecord == null || isDealerRecordExcluded(dealerRecord)) {
                return;
            }
            dealerRecords.put(in, dealerRecord);
            addDealerRecord(dealerRecord);
        } else {
            updateRecord(rec, dealerRecord);
            dropQuotes(dealerRecord);
        }
        for (char side : SIDES) {
            if (isSideAvailable(dealerRecord, side)) {
                Q q = createQuote(dealerRecord, side, side);
                if (isQuote(q)) {
                    quotes.add(q);
                    onQuote(q);
                }
            }
        }
    }

    private void dropQuotes(D dealerRecord) {
        for (Q q : new ArrayList<>(quotes)) {
            if (matchesRecord(q, dealerRecord)) {
                onQuoteRecord(q, dealerRecord);
                quotes.remove(q);
            }
        }
    }

    private void fireChange() {
        for (Runnable listener : listeners) {
            try {
                listener.run();
            } catch (RuntimeException e) {
                Log.err(e);
            }
        }
    }
}
