/*
 * Admits only instruments whose security type is BOND as CTT dealer records; any other instrument
 * yields null.
 */
package feature.ctt;

import jclient.Instrument2;

import scanner.quote.RecordFilter;

/**
 * The CTT scan quotes bonds alone.
 */
class CTTRecordFilter implements RecordFilter<CTTDealerRecord>
{
    @Override
    public CTTDealerRecord toDealerRecord( Instrument2 instrument ) {
        // A null security type gives null here rather than throwing, since the constant's equals
        // is called.
        return "BOND".equals( instrument.getSecType() ) ? new CTTDealerRecord( instrument ) : null;
    }
}
