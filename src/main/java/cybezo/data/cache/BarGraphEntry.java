/*
 * A chart cache entry that also carries a high-low data series. With CacheManager.flag false, two
 * entries match only when the ChartEntry check passes and both hold the very same series instance.
 */
package cybezo.data.cache;

import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartBridge;

import jutils.DataSource;

public class BarGraphEntry extends ChartEntry {
    private final HighLowDataSeries series;

    public HighLowDataSeries getSeries() {
        return series;
    }

    public BarGraphEntry(DataSource source, HighLowDataSeries series, ChartBridge chart) {
        super(source, chart);
        this.series = series;
    }

    @Override
    public boolean equals(Object obj) {
        // With CacheManager.flag set, the series and chart checks are skipped, so any
        // BarGraphEntry equals any other.
        boolean b2 = obj instanceof BarGraphEntry;
        boolean flag = CacheManager.flag;
        if (!flag) {
            if (b2) {
                BarGraphEntry other = (BarGraphEntry) obj;
                boolean superEquals = super.equals(obj);
                boolean sameSeries = series == other.series;
                return superEquals && sameSeries;
            }
        }
        return b2;
    }

    /**
     * The series must be non-null, since its name is read here.
     */
    public String toString() {
        return "BarGraph[" + series.getName() + "," + super.toString() + "]";
    }
}
