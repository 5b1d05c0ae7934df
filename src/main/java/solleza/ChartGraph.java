package solleza;

import belvalio.chart.TwsGraphSettings;

/**
 * A graph of a chart that live updates drive: the bar timing of its time frame and whether it
 * still wants updates. Its id changes each time the graph's data is requested again, which ends
 * the updates meant for the earlier request.
 */
public class ChartGraph
{
    private final TwsGraphSettings graphSettings;
    private final boolean realTime;
    private final TimeFrame timeFrame;
    private int graphId;
    private boolean liveUpdates;

    /**
     * @param updatePeriod seconds between two updates of the last bar
     */
    public ChartGraph(int graphId, TwsGraphSettings graphSettings, boolean realTime, long updatePeriod)
    {
        this.graphId = graphId;
        this.graphSettings = graphSettings;
        this.realTime = realTime;
        // Only a real-time graph starts out wanting live updates. setLiveUpdates can change this
        // later, but realTime itself stays fixed.
        this.liveUpdates = realTime;
        this.timeFrame = new TimeFrame(updatePeriod);
    }

    public int getGraphId()
    {
        return graphId;
    }

    /** Called when the graph's data is requested again */
    public void setGraphId(int graphId)
    {
        this.graphId = graphId;
    }

    public TimeFrame getTimeFrame()
    {
        return timeFrame;
    }

    public TwsGraphSettings getGraphSettings()
    {
        return graphSettings;
    }

    public boolean isRealTime()
    {
        return realTime;
    }

    public boolean wantsLiveUpdates()
    {
        return liveUpdates;
    }

    /** Stops or resumes the live updates, e.g. when the chart is paused or closed */
    public void setLiveUpdates(boolean liveUpdates)
    {
        this.liveUpdates = liveUpdates;
    }

    /**
     * The timing of the graph's bars: a bar covers the bar size of the graph settings, and the
     * last bar is updated every update period.
     */
    public class TimeFrame
    {
        private final long updatePeriod;

        TimeFrame(long updatePeriod)
        {
            this.updatePeriod = updatePeriod;
        }

        public long getUpdatePeriod()
        {
            return updatePeriod;
        }

        /** Seconds one bar covers; 0 when the graph has no bar size */
        public long getBasePeriod()
        {
            // The bar size is read on every call. No bar size gives 0, which isTimeDriven takes to
            // mean the bars don't close on the clock.
            return graphSettings.getBarSize() == null ? 0 : graphSettings.getBarSize().getSeconds();
        }

        /** Bars close on the clock only when they have a length */
        public boolean isTimeDriven()
        {
            return getBasePeriod() > 0;
        }

        /** The graph the time frame belongs to */
        public ChartGraph getChart()
        {
            return ChartGraph.this;
        }
    }
}
