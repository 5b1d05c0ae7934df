package solleza.update;

import solleza.ChartGraph;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.logging.Level;

import belvalio.chart.TwsGraphSettings;

import jutils.ChartLogWriter;
import jutils.DateTime;
import jutils.DebugLog;
import jutils.Log;
import jutils.ObservableBase;

/**
 * Schedules periodic updates through {@link OptionKey} and publishes
 * {@link GraphUpdate} messages to its observers.
 *
 * Each period is split into subdivisions; when a period ends, "close"
 * and "open" updates are sent.
 */
public class Subscription extends ObservableBase implements ActionListener
{
    private boolean lit = false;
    private final ChartGraph recipient;
    private final int recipientId;
    /**
     * Fixed at construction; a later change of the frequent-updates setting does not apply until a
     * new Subscription is created.
     */
    private final int subdivisions;

    private long period;
    private long basePeriod;
    private long newPeriod;
    private long newBase;

    /**
     * Number of fuse ticks left in the current period
     */
    private long countdown;

    private Date periodStart;
    private Date periodEnd;
    private boolean destroyed;
    /**
     * Integer.MAX_VALUE means nothing is scheduled.
     */
    private int delayMs = Integer.MAX_VALUE;
    private boolean triggered;
    private long delayOverride;
    private long lastAdvance;

    public boolean isLit()
    {
        return lit;
    }

    public int getRecipientId()
    {
        return recipientId;
    }

    public Date getPeriodStart()
    {
        return periodStart;
    }

    public void setTriggered(boolean triggered)
    {
        this.triggered = triggered;
    }

    public void setDelayOverride(long delay)
    {
        delayOverride = delay;
    }

    public void setTiming(long newPeriod, long newBase)
    {
        this.newPeriod = newPeriod;
        this.newBase = newBase;
    }

    /**
     * Creates a new update scheduler attached to the given graph.
     *
     * @param recipient the graph getting updates
     */
    public Subscription(ChartGraph recipient)
    {
        this.recipient = recipient;
        this.recipientId = recipient.getGraphId();
        period = recipient.getTimeFrame().getUpdatePeriod();
        basePeriod = recipient.getTimeFrame().getBasePeriod();
        subdivisions = computeSubdivisions();
        // Staging the current values means the first maybeReset sees no change.
        setTiming(period, basePeriod);
        refreshPeriod();
        DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINE, this, new Object[]{"Created root graph updater", subdivisions, this.recipient});
    }

    private int computeSubdivisions()
    {
        TwsGraphSettings graphSettings = recipient.getTimeFrame().getChart().getGraphSettings();
        // 4 only for real-time charts with frequent updates, otherwise 1.
        return (graphSettings != null && recipient.getTimeFrame().getChart().isRealTime()
                && graphSettings.isFrequentUpdates()) ? 4 : 1;
    }

    private boolean hasObservers()
    {
        return (countObservers() != 0);
    }

    /**
     * Starts the fuse unless it is already lit or the recipient is
     * driven by 5sec data.
     */
    public void start()
    {
        startFuse(false);
    }

    /**
     * Starts the fuse unless it is already lit or the recipient is
     * driven by 5sec data. When the given value is "true", the "lit"
     * flag is ignored.
     * @param force whether we should ignore the lit flag.
     */
    public void startFuse(boolean force)
    {
        // triggered blocks the start even when force is set. When both flags are set, the logged
        // reason is "already lit".
        if((!force && lit) || triggered)
        {
            String reason = (lit) ? "already lit" : "driven by 5sec data";
            DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINE, this, new Object[]{"Not starting fuse", reason});
            return;
        }
        resetFuse();
    }

    /**
     * Fires an update, or closes the period when the countdown has ended,
     * and then checks whether the recipient is still listening.
     *
     * @param e does not matter
     */
    public void actionPerformed(ActionEvent e)
    {
        if(!lit) return;

        //Immediately exit if the recipient is not driven by time
        if(!recipient.getTimeFrame().isTimeDriven()) return;

        // The countdown never goes below 0, so a tick at 0 closes the period instead of firing.
        decrementCountdown();
        if(isCountdownDone())
        {
            closePeriod();
        }
        else
        {
            fireUpdate();
        }
        // Runs after every tick so the fuse cancels itself once nobody needs updates.
        checkRecipient();
    }

    private Date getPeriodEnd()
    {
        return new Date(periodStart.getTime() + (basePeriod * 1000));
    }

    @Override
    public String toString()
    {
        return "updateTrigger(" + lit + "/" + basePeriod + "/" + period + ")@" + hashCode();
    }

    private GraphUpdate createUpdate(int updateType)
    {
        // Start is periodEnd, the midpoint or next boundary computed in
        // computePeriodBounds/advanceToNow. End is periodStart plus basePeriod.
        return new GraphUpdate(periodEnd, getPeriodEnd(), updateType);
    }

    private void fireUpdate()
    {
        GraphUpdate u = createUpdate(GraphUpdate.UPDATE);
        DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINEST, this, new Object[]{"Updating graph", u});
        publish(u);
    }

    private void closePeriod()
    {
        // Prevents publishing after destroy has removed all observers.
        if(destroyed) return;

        GraphUpdate u = createUpdate(GraphUpdate.CLOSE);
        DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINEST, this, new Object[]{"Closing period", u});
        // CLOSE goes out before maybeReset so observers close with the old timing.
        publish(u);
        maybeReset();

        // Recomputes bounds before OPEN so the OPEN update carries the new period's dates. Skipped
        // if resetFuse already refreshed the countdown.
        closeIfDue();

        u = createUpdate(GraphUpdate.OPEN);
        DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINEST, this, new Object[]{"Opening new period", u});
        publish(u);
    }

    private void scheduleFuse()
    {
        // Both checks keep a second schedule from being registered while one is live.
        if(lit || delayMs != Integer.MAX_VALUE)
        {
            Log.warning("Trying to re-start fuse, delay:" + delayMs + " live:" + lit);
            return;
        }
        delayMs = delayMillis();
        OptionKey.instance().schedule(delayMs, this);
        lit = true;
    }

    private void cancelFuse()
    {
        if(delayMs == Integer.MAX_VALUE) return;
        lit = false;
        // Cancelling needs the same delay used when scheduling, so delayMs is kept until here.
        OptionKey.instance().cancel(delayMs, this);
        delayMs = Integer.MAX_VALUE;
    }

    private void checkRecipient()
    {
        if(recipient == null)
        {
            cancelFuse();
            return;
        }
        if(!recipient.wantsLiveUpdates())
        {
            DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINE, this, new Object[]{"Recipient does not want live updates anymore"});
            cancelFuse();
            return;
        }
        if(recipient.getGraphId() != recipientId)
        {
            DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINE, this, new Object[]{"Recipient ID has changed", recipientId, recipient.getGraphId()});
            cancelFuse();
            return;
        }
        // Observers only receive updates while subscribed, so an empty list means the fuse has no
        // purpose.
        if(!hasObservers())
        {
            DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINE, this, new Object[]{"No observers left"});
            cancelFuse();
        }

    }

    public void publish(GraphUpdate update)
    {
        if(update == null) return;
        setChanged();
        notifyObservers(update);
    }

    public void destroy()
    {
        if(destroyed) return;
        cancelFuse();
        deleteObservers();
        // Set last so cancelFuse and deleteObservers still run on the first call.
        destroyed = true;
        DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINE, this, new Object[]{"Destroyed root graph updater"});
    }

    /**
     * Staged values from setTiming take effect only here, at a period close or in advanceToNow.
     */
    private boolean timingChanged()
    {
        if(newPeriod == period && newBase == basePeriod) return false;
        DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINE, this, new Object[]{"Updating timing values", newBase, newPeriod});
        period = newPeriod;
        basePeriod = newBase;
        return true;

    }

    public void maybeReset()
    {
        if(timingChanged()) resetFuse();
    }

    private void resetFuse()
    {
        // Bounds are refreshed before rescheduling so the countdown matches the new period and
        // subdivisions.
        refreshPeriod();
        cancelFuse();
        scheduleFuse();
    }

    private int delayMillis()
    {
        // Example: a period of 5 s with 4 subdivisions gives 1250 ms per tick.
        return (int) period * 1000 / subdivisions;
    }

    private boolean isCountdownDone()
    {
        return countdown == 0;
    }

    private void decrementCountdown()
    {
        countdown--;
        if(countdown < 0) countdown = 0;
    }

    private void closeIfDue()
    {
        if(isCountdownDone())
        {
            computePeriodBounds();
        }
    }

    private void setCountdown(double seconds)
    {
        // Example: 15 s left, period 60 s, 4 subdivisions: ceil(15*4/60) = 1 tick.
        countdown = (long)(Math.ceil(seconds * subdivisions / period));
    }

    private void refreshPeriod()
    {
        computePeriodBounds();
    }

    private void computePeriodBounds()
    {
        // A positive delayOverride switches to stepping from that anchor rather than aligning to
        // the clock.
        long now = delayOverride;
        if(now > 0)
        {
            advanceToNow();
            return;
        }
        periodStart = new Date(DateTime.now());
        now = periodStart.getTime();
        long periodMs = basePeriod * 1000L;
        // Example: basePeriod 60 at 12:00:45 leaves 45000 ms, giving periodStart 12:00:00 and
        // periodEnd 12:00:30, the midpoint.
        long leftover = now % periodMs;
        setCountdown((basePeriod - (leftover / 1000.0)));
        periodStart.setTime(now - leftover);
        periodEnd = new Date(periodStart.getTime() + ((basePeriod * 1000L) / 2));
    }

    private void advanceToNow()
    {
        // A zero or negative step would never let the loop below reach now.
        if(basePeriod <= 0)
        {
            DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.WARNING, this, new Object[]{"basePeriod can't be zero"});
            return;
        }
        maybeReset();
        // Steps from the last boundary reached, or from the override anchor the first time.
        long t = (lastAdvance > 0) ? lastAdvance : delayOverride;
        long now = DateTime.now();
        long periodMs = basePeriod * 1000;
        // Example: anchor 10:00:00, basePeriod 300 s and now 10:12:00 stop at 10:15:00, with
        // periodStart 10:10:00.
        while(t < now)
        {
            t += periodMs;
        }
        periodEnd = new Date(t);
        periodStart = new Date(t - periodMs);
        setCountdown((t - now) / 1000.0);
        lastAdvance = t;
    }
}
