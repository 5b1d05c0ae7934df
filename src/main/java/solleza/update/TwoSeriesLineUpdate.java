/*
 * Writes the source's bid into the first series and its ask into the second for each graph update,
 * adding a gap on either side whose price is unusable.
 */
package solleza.update;

import solleza.ChartGraph;
import solleza.freechartbridge.ChartSeries;

import jclient.MarketDataSource;

/**
 * Updates two series, for bid/ask charts
 */
public class TwoSeriesLineUpdate extends QuoteLineUpdate
{
    private ChartSeries secondSeries;
    private final boolean liveEnabled;

    public TwoSeriesLineUpdate(ChartGraph recipient, MarketDataSource source, ChartSeries series, ChartSeries secondSeries)
    {
        super(recipient, source, series);
        this.secondSeries = secondSeries;
        // Contracts that allow negative prices accept zero or negative bid and ask values, while
        // others need strictly positive prices.
        liveEnabled = this.source.getContract().allowsNegativePrices();
    }

    @Override
    protected void updateSeries(final GraphUpdate update)
    {
        if (isSuspended()) return;
        // Without a second series nothing is written, not even to the first series.
        if (secondSeries == null) return;
        if (!this.source.hasQuote()){
            series.addGap(update.getStart());
            secondSeries.addGap(update.getStart());
            return;
        }
        // Each side is judged on its own: its price must not be Double.MAX_VALUE, must pass the
        // sign rule and must have a positive size. A bid can therefore plot while the ask gaps.
        if (!(this.source.getBid() != Double.MAX_VALUE && (this.source.getBid() > 0 || liveEnabled) && this.source.getBidSize() > 0)) {
            series.addGap(update.getStart());
        } else {
            series.addValue(update.getStart(), source.getBid(), update.isFlag() || series.isNewPoint(update.getStart(), this.source.getBid()));
        }
        if (!(this.source.getAsk() != Double.MAX_VALUE && (this.source.getAsk() > 0 || liveEnabled) && this.source.getAskSize() > 0)) {
            secondSeries.addGap(update.getStart());
            return;
        }
        secondSeries.addValue(update.getStart(), this.source.getAsk(), update.isFlag() || secondSeries.isNewPoint(update.getStart(), this.source.getAsk()));
    }
}
