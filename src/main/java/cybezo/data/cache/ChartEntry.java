/*
 * A cache entry bound to one chart bridge. With CacheManager.flag false, two entries are equal
 * exactly when they wrap the same chart instance, whatever their source or state.
 */
package cybezo.data.cache;

import solleza.freechartbridge.ChartBridge;

import jutils.DataSource;

public class ChartEntry extends CacheEntry {
    private final ChartBridge chart;

    public ChartBridge getChart() {
        return chart;
    }

    public ChartEntry(DataSource source, ChartBridge chart) {
        super(source);
        this.chart = chart;
    }

    @Override
    public boolean equals(Object obj) {
        boolean flag = CacheManager.flag;
        boolean b2 = obj instanceof ChartEntry;
        if (!flag) {
            if (b2) {
                ChartEntry other = (ChartEntry) obj;
                return chart == other.chart;
            }
        }
        return b2;
    }
}
