package scanner.quote;

import jclient.Instrument2;

/**
 * Picks the instruments a quote scanner quotes: the dealer record of an instrument it takes, null
 * for one it leaves out.
 */
public interface RecordFilter<D> {
    /**
     * Return null to leave the instrument out; QuoteScanner asks again on the instrument's next
     * relevant update.
     */
    D toDealerRecord(Instrument2 instrument);
}
