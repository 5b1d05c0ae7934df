package jclient;

import java.text.DecimalFormat;
import java.util.EnumMap;
import java.util.Map;

import jclient.record.SnapshotMarketData;

/**
 * The market data of an instrument by snapshot field, with the direction of each side's last
 * tick. A field not received yet holds Double.MAX_VALUE, the "not set" value.
 */
public class MarketData {
    private final Map<SnapshotMarketData, Double> values = new EnumMap<SnapshotMarketData, Double>(SnapshotMarketData.class);
    private final TickDirections tickDirections = new TickDirections();

    /** the field's value, Double.MAX_VALUE while it is not set */
    public synchronized double get(SnapshotMarketData field) {
        Double value = values.get(field);
        return value == null ? Double.MAX_VALUE : value.doubleValue();
    }

    /** Takes a new value of the field and notes which way it moved. */
    public synchronized void update(SnapshotMarketData field, double value) {
        tickDirections.tick(field, get(field), value);
        values.put(field, Double.valueOf(value));
    }

    public TickDirections getTickDirections() {
        return tickDirections;
    }

    public double getLastPrice() {
        return get(SnapshotMarketData.LAST_PRICE);
    }

    public double getBidYield() {
        return get(SnapshotMarketData.BID_YIELD);
    }

    public double getAskYield() {
        return get(SnapshotMarketData.ASK_YIELD);
    }

    public double getLastYield() {
        return get(SnapshotMarketData.LAST_YIELD);
    }

    public String getBidYieldDisplay() {
        return formatYield(getBidYield());
    }

    public String getAskYieldDisplay() {
        return formatYield(getAskYield());
    }

    public String getLastYieldDisplay() {
        return formatYield(getLastYield());
    }

    /** a yield in percent with three decimals; empty while it is not set */
    static String formatYield(double yield) {
        return MarketRecord.isValid(yield) ? new DecimalFormat("0.000'%'").format(yield) : "";
    }
}
