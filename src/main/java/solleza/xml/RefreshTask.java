package solleza.xml;

import java.awt.Frame;

import com.ib.chart.ChartWindow;

/**
 * Run once an index capability a query builder asked for has come: the open chart windows load
 * their charts again, so their queries are built with it.
 */
class RefreshTask implements Runnable
{
    final QueryBuilder builder;

    RefreshTask(QueryBuilder builder)
    {
        this.builder = builder;
    }

    public void run()
    {
        // Frame.getFrames can list frames that were already disposed; the displayable check skips
        // them.
        for (Frame frame : Frame.getFrames())
        {
            if (frame instanceof ChartWindow && frame.isDisplayable())
            {
                ((ChartWindow) frame).refreshCharts();
            }
        }
    }
}
