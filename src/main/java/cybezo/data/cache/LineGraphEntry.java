/*
 * A chart entry for a line graph that also keeps an array of chart bridges. Equality adds to the
 * ChartEntry check the identity of that array itself, not its contents.
 */
package cybezo.data.cache;

import solleza.freechartbridge.ChartBridge;

import jutils.DataSource;

public class LineGraphEntry extends ChartEntry {
    private final ChartBridge[] charts;

    public ChartBridge[] getCharts() {
        return charts;
    }

    public LineGraphEntry(DataSource source, ChartBridge[] charts, ChartBridge chart) {
        super(source, chart);
        this.charts = charts;
    }

    @Override
    public boolean equals(Object obj) {
        boolean b2 = obj instanceof LineGraphEntry;
        boolean flag = CacheManager.flag;
        if (!flag) {
            if (b2) {
                LineGraphEntry other = (LineGraphEntry) obj;
                boolean superEquals = super.equals(obj);
                boolean sameCharts = charts == other.charts;
                return superEquals && sameCharts;
            }
        }
        return b2;
    }

    /**
     * The label comes from the first chart, so the array must hold at least one element.
     */
    public String toString() {
        return "LineGraph[" + charts[0].getName() + "," + super.toString() + "]";
    }
}
