package optionmodel;

/**
 * An instrument's top of book at one moment, and the model value at its last price. A price or
 * size not received is Double.MAX_VALUE; the quote's values are not known until both sides came.
 */
public class TopValues {
    private final double bid;
    private final double ask;
    private final double bidSize;
    private final double askSize;
    private final double lastPrice;
    private final double lastSize;
    private final double high;
    private final double low;
    private final double modelValue;

    /**
     * Values are kept unchecked; unknown ones are expected as MAX_VALUE or NaN.
     */
    public TopValues(double bid, double ask, double bidSize, double askSize, double lastPrice, double lastSize, double high,
            double low, double modelValue) {
        this.bid = bid;
        this.ask = ask;
        this.bidSize = bidSize;
        this.askSize = askSize;
        this.lastPrice = lastPrice;
        this.lastSize = lastSize;
        this.high = high;
        this.low = low;
        this.modelValue = modelValue;
    }

    /**
     * MAX_VALUE and NaN both count as unknown. The message names the value.
     */
    private static double known(double value, String name) throws ModelException {
        if (value == Double.MAX_VALUE || Double.isNaN(value)) {
            throw new ModelException(name + " is not known");
        }
        return value;
    }

    public double getBid() throws ModelException {
        return known(bid, "bid");
    }

    public double getAsk() throws ModelException {
        return known(ask, "ask");
    }

    public double getBidSize() throws ModelException {
        return known(bidSize, "bid size");
    }

    public double getAskSize() throws ModelException {
        return known(askSize, "ask size");
    }

    /** the model's value (the implied volatility) at the last price */
    public double getLast() throws ModelException {
        // The model value, not the last traded price (that is getLastPrice).
        return known(modelValue, "model value");
    }

    /**
     * This getter and those below return raw values without throwing; an unknown one comes back as
     * MAX_VALUE.
     */
    public double getLastPrice() {
        return lastPrice;
    }

    public double getLastSize() {
        return lastSize;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }
}
