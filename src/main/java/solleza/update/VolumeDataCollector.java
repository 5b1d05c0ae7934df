/*
 * Accumulates traded volume for a market data source between reads. It uses increases in the
 * source's total volume once any appear, and otherwise sums last-trade sizes. subscribe and
 * unsubscribe add and remove both listeners, and readers clear the total with resetVolume.
 */
package solleza.update;

import generictick.TickFields;

import jclient.QuoteListener;
import jclient.ClientUbInterface;
import jclient.QuoteUpdate;
import jclient.MarketDataSource;

import jutils.Log;

/**
 * Collects the volume traded between two graph updates. Readers take
 * whatever volume value has been collected and reset it.
 */
public class VolumeDataCollector implements Subscribable, QuoteListener, ClientUbInterface
{
    private MarketDataSource source;
    private double volume = 0;
    /**
     * Long.MAX_VALUE means no total has been seen yet; subscribe resets it so an old total is not
     * used as the baseline.
     */
    private long lastVolume = Long.MAX_VALUE;
    /**
     * Once set, total-volume deltas are the only source and last-size additions stop; nothing here
     * clears it.
     */
    private boolean hasRtUpdate;
    private boolean subscribed;

    public VolumeDataCollector(MarketDataSource source)
    {
        this.source = source;
    }

    public double getVolume()
    {
        return volume;
    }

    public void resetVolume()
    {
        volume = 0.0;
    }

    public void subscribe()
    {
        if(subscribed) return;
        source.addListener(this, 6);
        source.getContract().getTickDispatcher().addListener(TickFields.RT_VOLUME, this);
        lastVolume = Long.MAX_VALUE;
        subscribed = true;
    }

    public void unsubscribe()
    {
        if(!subscribed) return;
        source.removeListener(this);
        source.getContract().getTickDispatcher().removeListener(TickFields.RT_VOLUME, this);
        subscribed = false;
    }

    public void onUpdate(QuoteUpdate t)
    {
        long vol = source.getTotalVolume();
        if (vol != Long.MAX_VALUE)
        {
            if ((lastVolume != Long.MAX_VALUE) && (vol > lastVolume))
            {
                if (!hasRtUpdate)
                {
                    // The first delta discards size-based volume gathered so far so the two
                    // methods are not mixed. For example, totals of 1000 then 1200 add 200.
                    volume = 0.0;
                    hasRtUpdate = true;
                    Log.info("VolumeDataCollector.update has RtVolumeUpdate");
                }
                volume += (vol - lastVolume);
            }
            lastVolume = vol;
        }
        if (hasRtUpdate) return;
        if (source.isLastTradeUpdate() || (source.isLastSizeUpdate()))
        {
            volume += source.getLastSize();
        }
    }
}
