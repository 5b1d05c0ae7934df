package jccp;

import java.util.LinkedHashMap;
import java.util.Map;

import jclient.Instrument2;

/**
 * A top-of-book record of an instrument: the depth parameters the server sends with the quote.
 */
public class TopQuote {
    public static final String MKT_DEPTH_ROWS = "MktDepthRows";
    public static final String L3_DEPTH = "L3Depth";
    public static final String LAST_TS_MS_FOR_SIZE = "LastTsMsForSize";
    public static final String AGG_SIZE = "AggSize";

    private final Instrument2 instrument;
    private final double minTick;
    private final MarketDataType type;
    private final Map<String, ScaledValue> fields = new LinkedHashMap<String, ScaledValue>();

    public TopQuote(Instrument2 instrument, double minTick, MarketDataType type) {
        this.instrument = instrument;
        this.minTick = minTick;
        this.type = type;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public double getMinTick() {
        return minTick;
    }

    public MarketDataType getType() {
        return type;
    }

    /** the fields set on the record, in the order they were set */
    public Map<String, ScaledValue> fields() {
        return fields;
    }

    public void setMktDepthRows(ScaledValue value) {
        fields.put(MKT_DEPTH_ROWS, value);
    }

    public void setL3Depth(ScaledValue value) {
        fields.put(L3_DEPTH, value);
    }

    public void setLastTsMsForSize(ScaledValue value) {
        fields.put(LAST_TS_MS_FOR_SIZE, value);
    }

    public void setAggSize(ScaledValue value) {
        fields.put(AGG_SIZE, value);
    }
}
