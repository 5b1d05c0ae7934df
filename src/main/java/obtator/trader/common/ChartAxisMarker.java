package obtator.trader.common;

/**
 * A chart's time axis as markers are placed on it: the times it spans.
 */
public interface ChartAxisMarker {
    /**
     * The earliest time the axis spans; getUpperBoundTime gives the latest.
     */
    long getLowerBoundTime();

    long getUpperBoundTime();
}
