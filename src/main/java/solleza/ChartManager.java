/*
 * Holds one chart's state in a single object: three chart panes, a misc store, three data series
 * groups, raw maps caching bars, ticks, quotes, order books, trades, options, news and indicators,
 * a pending queue, and the current subscription, updater and calculator. Callers read and fill
 * these through the getters. The bulk methods fan one action, such as refresh, suspend, clear,
 * unload or finish, out across the panes and groups. A min/max time range widens as times are
 * reported and reads back as a TimeRange. shutdown releases the subscription, updater and
 * calculator before it disposes each series and empties the data caches and queue.
 */
package solleza;

import com.ib.support.indicator.TimeRange;

import solleza.calculators.Calculator;
import solleza.calculators.CalculatorCache;
import solleza.data.DataSeriesGroup;
import solleza.freechartbridge.ChartPane;
import solleza.misc.MiscStore;
import solleza.update.Subscription;
import solleza.update.Updater;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;

public class ChartManager implements ChartDataSource
{
    // --- Private Fields ---

    private final ChartPane priceChart = ChartPane.DEFAULT;
    private final ChartPane overlayChart = ChartPane.DEFAULT;
    private final ChartPane volumeChart = ChartPane.DEFAULT;

    private final MiscStore miscStore = MiscStore.DEFAULT;

    private final DataSeriesGroup auxData;
    private final DataSeriesGroup primaryData;
    private final DataSeriesGroup secondaryData;


    /**
     * Emptied only by shutdown, after the series and data caches are gone.
     */
    private final CalculatorCache calculatorCache = new CalculatorCache();

    private Calculator calculator;

    /**
     * Each cache is a raw map. logState prints only their key sets, and clearCaches empties all of
     * them except indicators.
     */
    private final Map bars = new HashMap();
    private final Map ticks = new HashMap();
    private final Map quotes = new HashMap();
    private final Map orderBooks = new HashMap();
    private final Map trades = new HashMap();
    private final Map options = new HashMap();
    private final Map news = new HashMap();
    private final Map indicators = new HashMap();
    /**
     * Receives the indicators map object itself, the same one getIndicators returns, so both work
     * on one map.
     */
    private final IndicatorManager indicatorManager = new IndicatorManager(indicators);

    /**
     * A raw Vector, so each single call on it is synchronized. clearCaches empties it together
     * with the maps.
     */
    private final Vector queue = new Vector();

    private Updater updater;
    private Subscription subscription;

    private boolean active;
    /**
     * These are sentinels for an empty range: minTime starts above and maxTime below any real
     * time, so the first extendRange call sets both to that time. getRange compares minTime with
     * its sentinel to detect the empty case.
     */
    private long minTime = Long.MAX_VALUE;
    private long maxTime = Long.MIN_VALUE;


    // --- Public Methods ---

    public ChartPane getPriceChart()
    {
        return priceChart;
    }


    public ChartPane getOverlayChart()
    {
        return overlayChart;
    }


    public ChartPane getVolumeChart()
    {
        return volumeChart;
    }


    public MiscStore getMiscStore()
    {
        return miscStore;
    }


    public DataSeriesGroup getPrimaryData()
    {
        return secondaryData;
    }


    public DataSeriesGroup getSecondaryData()
    {
        return auxData;
    }


    public DataSeriesGroup getAuxData()
    {
        return primaryData;
    }


    public Map getTrades()
    {
        return trades;
    }


    public Map getTicks()
    {
        return ticks;
    }


    public Map getBars()
    {
        return bars;
    }


    public Map getQuotes()
    {
        return quotes;
    }


    public Map getOptions()
    {
        return options;
    }


    public Map getNews()
    {
        return news;
    }


    public Map getOrderBooks()
    {
        return orderBooks;
    }


    public Vector getQueue()
    {
        return queue;
    }


    public Map getIndicators()
    {
        return indicators;
    }


    public IndicatorManager getIndicatorManager()
    {
        return indicatorManager;
    }


    public Subscription getSubscription()
    {
        return subscription;
    }


    public CalculatorCache getCalculatorCache()
    {
        return calculatorCache;
    }


    public Updater getUpdater()
    {
        return updater;
    }


    public Calculator getCalculator()
    {
        return calculator;
    }


    public boolean isActive()
    {
        return active;
    }


    public void setUpdater(Updater updater)
    {
        this.updater = updater;
    }


    public void setActive(boolean active)
    {
        this.active = active;
    }


    /**
     * All three groups get the same tableSize and flag. The fields are final, so the groups last
     * as long as this manager and are only cleared or unloaded, never replaced.
     */
    public ChartManager(int tableSize)
    {
        secondaryData = new DataSeriesGroup(tableSize, true);
        auxData = new DataSeriesGroup(tableSize, true);
        primaryData = new DataSeriesGroup(tableSize, true);

    }


    /**
     * Touches the price and volume panes, the misc store and the groups returned by getPrimaryData
     * and getSecondaryData. suspendAll and finishAll walk the same set.
     */
    public void refreshAll()
    {
        getPriceChart().refresh();
        getVolumeChart().refresh();
        getMiscStore().refresh();
        getPrimaryData().refresh();
        getSecondaryData().refresh();
    }


    public void suspendAll()
    {
        getPriceChart().suspend();
        getVolumeChart().suspend();
        getMiscStore().suspend();
        getPrimaryData().suspend();
        getSecondaryData().suspend();
    }


    /**
     * Empties the data groups before it detaches the series from the panes and the misc store.
     * Unlike shutdown, it does not dispose the series first.
     */
    public void clearAllSeries()
    {
        DebugLog.log(DebugArea.DATA, Level.FINER, this, new Object[] {"Removing all series"});

        getPrimaryData().clear();
        getSecondaryData().clear();
        getAuxData().clear();

        getPriceChart().removeAllSeries();
        getVolumeChart().removeAllSeries();
        getOverlayChart().removeAllSeries();
        getMiscStore().removeAll();
    }

    /**
     * Unlike refreshAll, this covers all three panes, the misc store and all three groups.
     */
    public void unloadAll()
    {
        getPriceChart().unload();
        getVolumeChart().unload();
        getMiscStore().unload();
        getPrimaryData().unload();
        getSecondaryData().unload();
        getOverlayChart().unload();
        getAuxData().unload();
    }


    public void finishAll()
    {
        getPriceChart().finish();
        getVolumeChart().finish();
        getMiscStore().finish();
        getPrimaryData().finish();
        getSecondaryData().finish();
    }


    /**
     * The subscription and updater fields are nulled once released, so their getters return null
     * afterwards and a second call skips them. Each pane and group then has its series disposed
     * before removal. The misc store is unloaded, and the data caches, queue and calculator cache
     * are emptied.
     */
    public void shutdown()
    {
        if (subscription != null)
        {
            subscription.destroy();
            subscription = null;
        }

        if (updater != null)
        {
            updater.deleteObservers();
            updater = null;
        }

        if (calculator != null)
        {
            calculator.dispose();
        }

        clearChart(getPriceChart());
        clearChart(getOverlayChart());
        clearChart(getVolumeChart());
        clearSeries(getPrimaryData());
        clearSeries(getSecondaryData());
        clearSeries(getAuxData());
        getMiscStore().unload();
        // Leaves the indicators map untouched.
        clearCaches();

        getCalculatorCache().clear();
    }


    public void logState()
    {
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getPriceChart()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getMiscStore()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getPrimaryData()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getSecondaryData()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getVolumeChart()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getOverlayChart()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getAuxData()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getTrades().keySet()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getBars().keySet()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getTicks().keySet()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getOrderBooks().keySet()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getQuotes().keySet()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getQueue()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getOptions().keySet()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[] {getNews().keySet()});
    }


    public void clearCaches()
    {
        getTrades().clear();
        getBars().clear();
        getTicks().clear();
        getQuotes().clear();
        getOrderBooks().clear();
        getOptions().clear();
        getNews().clear();

        getQueue().clear();
    }


    /**
     * Destroys any current subscription before building one from the request, so this manager
     * holds at most one live subscription.
     */
    public void subscribe(ChartGraph request)
    {
        if (subscription != null)
        {
            subscription.destroy();
        }
        subscription = new Subscription(request);
    }


    /**
     * Widens the range to include time. For example, after resetRange, extendRange(500) gives
     * 500..500 and a following extendRange(200) gives 200..500. A time already inside the range
     * changes nothing.
     */
    public void extendRange(long time)
    {
        minTime = Math.min(time, minTime);
        maxTime = Math.max(time, maxTime);
    }


    public void resetRange()
    {
        minTime = Long.MAX_VALUE;
        maxTime = Long.MIN_VALUE;
    }


    /**
     * Also repaints the volume pane. Each pane is null-checked on its own, so a missing price pane
     * does not stop the volume repaint.
     */
    public void repaintPriceChart()
    {
        if (getPriceChart() != null)
        {
            getPriceChart().repaint();
        }
        if (getVolumeChart() == null)
        {
            return;
        }
        getVolumeChart().repaint();
    }


    /**
     * Returns null until extendRange has run since construction or the last resetRange. Otherwise
     * it returns the smallest to the largest reported time, which may be a single point.
     */
    public TimeRange getRange()
    {
        return (minTime != Long.MAX_VALUE) ? new TimeRange(minTime, maxTime) : null;
    }


    /**
     * Disposes the previous calculator only when a different one replaces it, so passing the
     * current instance again keeps it alive. Passing null disposes the old one and empties the
     * field.
     */
    public void setCalculator(Calculator calculator)
    {
        if (this.calculator != null
            && this.calculator != calculator)
        {
            this.calculator.dispose();
        }
        this.calculator = calculator;
    }


    // --- Protected Methods ---

    protected static void clearChart(ChartPane chart)
    {
        // Disposes each series while it is still attached, then removes all of them in one call. A
        // null pane is ignored.
        if (chart != null)
        {
            for (int i = 0; i < chart.getSeriesCount(); i++)
            {
                chart.getChartSeries(i).dispose();
            }
            chart.removeAllSeries();
        }
    }


    /**
     * Uses the same dispose-then-clear steps for a data series group. A null group is ignored.
     */
    protected static void clearSeries(DataSeriesGroup series)
    {
        if (series != null)
        {
            for (int i = 0; i < series.size(); i++)
            {
                series.get(i).dispose();
            }
            series.clear();
        }
    }
}
