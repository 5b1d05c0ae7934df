package solleza.update;

import java.util.Observable;
import java.util.Observer;

import solleza.ChartGraph;
import solleza.freechartbridge.ChartSeries;

import jclient.MarketDataSource;

/**
 * A live line of a chart drawn from an instrument's quote: each graph update of the chart's
 * updater writes the quote's value into the series, while the graph wants live updates.
 */
public abstract class QuoteLineUpdate implements Observer
{
    protected final ChartGraph recipient;
    protected final MarketDataSource source;
    protected final ChartSeries series;

    protected QuoteLineUpdate(ChartGraph recipient, MarketDataSource source, ChartSeries series)
    {
        this.recipient = recipient;
        this.source = source;
        this.series = series;
    }

    protected abstract void updateSeries(GraphUpdate update);

    /** The graph has stopped its live updates, e.g. while paused */
    protected boolean isSuspended()
    {
        // Kept for subclasses, because update does not check it itself.
        return !recipient.wantsLiveUpdates();
    }

    @Override
    public void update(Observable updater, Object update)
    {
        // Other notifications from the updater are ignored.
        if (update instanceof GraphUpdate)
        {
            // The suspension is not checked here, so each subclass's updateSeries decides whether
            // to skip while suspended.
            updateSeries((GraphUpdate) update);
        }
    }
}
