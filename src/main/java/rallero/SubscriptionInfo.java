package rallero;

import jccp.MarketDataType;

/**
 * What a subscription's tag stands for: the contract subscribed, the market data type it was
 * asked as (DELAYED_TOP for a delayed one), and the type of data its tick type gives.
 */
public class SubscriptionInfo {
    private final ExchangeContract exchangeContract;
    private final MarketDataType marketDataType;
    private final MarketDataType type;

    public SubscriptionInfo(ExchangeContract exchangeContract, MarketDataType marketDataType, MarketDataType type) {
        this.exchangeContract = exchangeContract;
        // marketDataType is how the data was asked for, and type is what its tick type gives. The
        // two can differ.
        this.marketDataType = marketDataType;
        this.type = type;
    }

    public ExchangeContract getExchangeContract() {
        return exchangeContract;
    }

    public MarketDataType getMarketDataType() {
        return marketDataType;
    }

    /** The type of data the subscription's tick type gives. */
    public MarketDataType getType() {
        return type;
    }

    /**
     * Only the type asked for decides this, not the type the tick type gives.
     */
    public boolean isDelayed() {
        return marketDataType == MarketDataType.DELAYED_TOP;
    }

    public String toString() {
        return "SubscriptionInfo[" + exchangeContract + " " + marketDataType + " " + type + "]";
    }
}
