package solleza.settings;

/**
 * Where a graph's bars come from: the past bars of the historical data server only, or its
 * five-second bars as they happen.
 */
public enum BarSource {
    HISTORICAL,
    REAL_TIME
}
