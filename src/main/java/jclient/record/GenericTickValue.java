package jclient.record;

import generictick.GenericTickType;

import jclient.MarketData;

/** The last value of one generic tick of a contract. */
public class GenericTickValue {
    private final MarketData data;
    private final GenericTickType type;

    GenericTickValue(MarketData data, GenericTickType type) {
        this.data = data;
        this.type = type;
    }

    /** Double.MAX_VALUE while none came */
    public double getValue() {
        // Read at each call, so the value follows the latest tick without the holder being told.
        return data.getGenericTick(type);
    }
}
