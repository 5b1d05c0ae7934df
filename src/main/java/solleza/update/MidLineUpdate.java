/*
 * Writes the bid/ask midpoint of the quote source into one series for each graph update, or a gap
 * when no usable quote exists.
 */
package solleza.update;

import solleza.ChartGraph;
import solleza.freechartbridge.ChartSeries;

import jclient.MarketDataSource;

public class MidLineUpdate extends QuoteLineUpdate
{
    public MidLineUpdate(ChartGraph recipient, MarketDataSource source, ChartSeries series)
    {
        super(recipient, source, series);
    }

    @Override
    protected void updateSeries(GraphUpdate update)
    {
        if(isSuspended()) return;

        if(!this.source.hasQuote())
        {
            series.addGap(update.getStart());
            return;
        }

        // Double.MAX_VALUE marks a missing price, so both sides need a real price and a positive
        // size; otherwise a gap is added.
        if(this.source.getBid() != Double.MAX_VALUE
                && this.source.getAsk() != Double.MAX_VALUE
                && this.source.getBidSize() > 0
                && this.source.getAskSize() > 0)
        {
            // Example: bid 10.00 and ask 10.50 give 10.25.
            double price = (this.source.getBid() + this.source.getAsk()) / 2;
            series.addValue(update.getStart(), price, update.isFlag() || series.isNewPoint(update.getStart(), price));
        }
        else
        {
            series.addGap(update.getStart());
        }
    }
}
