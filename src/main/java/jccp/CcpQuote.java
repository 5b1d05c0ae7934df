/*
 * Holds an instrument's quote record: the instrument, its minimum tick and its market data type,
 * fixed at construction, plus a map of named scaled values. Each setter stores its value in that
 * map under one of the key constants, replacing any value already kept for that key, and fields()
 * hands out the map itself for readers to walk.
 */
package jccp;

import java.util.LinkedHashMap;
import java.util.Map;

import jclient.Instrument2;

/**
 * A record of an instrument's quote as the server sends it: its prices and sizes, and the
 * parameters of its market depth, each a scaled value.
 */
public class CcpQuote {
    /**
     * These names are the keys of the fields map, one per setter below.
     */
    public static final String MKT_DEPTH_ROWS = "MktDepthRows";
    public static final String L3_DEPTH = "L3Depth";
    public static final String LAST_TS_MS_FOR_SIZE = "LastTsMsForSize";
    public static final String AGG_SIZE = "AggSize";
    public static final String BID = "Bid";
    public static final String ASK = "Ask";
    public static final String LAST = "Last";
    public static final String BID_SIZE = "BidSize";
    public static final String ASK_SIZE = "AskSize";
    public static final String LAST_SIZE = "LastSize";

    private final Instrument2 instrument;
    private final double minTick;
    private final MarketDataType type;
    /**
     * A LinkedHashMap keeps each key at the place of its first put, so setBid, setAsk, then setBid
     * again leaves Bid first with the newer value.
     */
    private final Map<String, ScaledValue> fields = new LinkedHashMap<String, ScaledValue>();

    public CcpQuote(Instrument2 instrument, double minTick, MarketDataType type) {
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
        // This is the record's own map rather than a copy, so a put or remove through it changes
        // the record.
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

    public void setBid(ScaledValue value) {
        fields.put(BID, value);
    }

    public void setAsk(ScaledValue value) {
        fields.put(ASK, value);
    }

    public void setLast(ScaledValue value) {
        fields.put(LAST, value);
    }

    public void setBidSize(ScaledValue value) {
        fields.put(BID_SIZE, value);
    }

    public void setAskSize(ScaledValue value) {
        fields.put(ASK_SIZE, value);
    }

    public void setLastSize(ScaledValue value) {
        fields.put(LAST_SIZE, value);
    }
}
