/*
 * A cache entry for an indicator set together with the charts and indicators it draws on. With
 * CacheManager.flag false, two entries are equal when their chart arrays hold the same instances
 * in the same order and they share one indicator set. The indicators array plays no part in
 * equality.
 */
package cybezo.data.cache;

import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.IndicatorSet;

import solleza.freechartbridge.ChartBridge;

import jutils.DataSource;

public class IndicatorEntry extends CacheEntry {

    private final ChartBridge[] charts;
    private final Indicator[] indicators;
    private final IndicatorSet indicatorSet;

    public ChartBridge[] getCharts() {
        return charts;
    }

    public Indicator[] getIndicators() {
        return indicators;
    }

    public IndicatorSet getIndicatorSet() {
        return indicatorSet;
    }

    /**
     * The arrays are stored as passed, without copying, so later changes by the caller show
     * through the getters.
     */
    public IndicatorEntry(DataSource source, ChartBridge[] charts, Indicator[] indicators, IndicatorSet set) {
        super(source);
        this.charts = charts;
        this.indicators = indicators;
        this.indicatorSet = set;
    }

    @Override
    public boolean equals(Object obj) {
        boolean b2 = obj instanceof IndicatorEntry;
        boolean flag = CacheManager.flag;
        if (!flag) {
            if (b2) {
                IndicatorEntry other = (IndicatorEntry) obj;
                // Lengths are checked first, so the loop never indexes past the other array.
                // Charts [a,b] and [a,c] differ at index 1.
                boolean sameLength = charts.length == other.charts.length;
                boolean sameCharts = false;
                if (sameLength) {
                    sameCharts = true;
                    for (int i = 0; i < charts.length; ++i) {
                        if (charts[i] != other.charts[i]) {
                            sameCharts = false;
                            break;
                        }
                    }
                }
                boolean sameSet = indicatorSet == other.indicatorSet;
                return sameLength && sameCharts && sameSet;
            }
        }
        return b2;
    }

    /**
     * Only the set's class is printed, so entries for the same indicator type look alike in logs.
     */
    public String toString() {
        return indicatorSet.getClass() + "";
    }
}
