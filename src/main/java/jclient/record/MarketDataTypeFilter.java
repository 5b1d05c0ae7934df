package jclient.record;

import jccp.MarketDataType;

/**
 * Says which market data type (live top, frozen top...) its holder takes.
 */
public interface MarketDataTypeFilter {
    /**
     * True when the holder takes data of this type.
     */
    boolean isMarketDataType(MarketDataType marketDataType);
}
