/*
 * Handles a trading schedule lookup for its owner and applies the first upcoming session window
 * found. On success it scans the owner's periods for a schedule, liquid or regular according to
 * the owner's state, that has sessions and starts after now. It then passes that schedule's start
 * and end to the owner. If none qualifies it only logs, and a failed lookup logs a warning and
 * clears the owner's schedule. The label only tags log entries.
 */
package solleza;

import java.util.logging.Level;

import feature.liquidhours.ScheduleListener;
import feature.liquidhours.ScheduleSource;
import feature.liquidhours.TradingSchedule;
import jutils.ChartLogWriter.DebugArea;
import jutils.DateTime;
import jutils.DebugLog;

class TradingScheduleCallback
    implements ScheduleListener
{
    final ScheduleOwner owner;


    // --- Private Fields ---

    private final String label;


    // --- Constructors ---

    private TradingScheduleCallback(ScheduleOwner owner, String label)
    {
        this.owner = owner;
        this.label = label;
    }


    // --- Interface ScheduleListener ---

    @Override public void onSchedule(ScheduleSource scheduleSource)
    {
        TradingSchedule tradingSchedule = findOpenSchedule(scheduleSource);

        // With no qualifying schedule, the owner keeps whatever schedule it already had, since
        // only onFailure clears it.
        if (tradingSchedule == null)
        {
            DebugLog.log(DebugArea.LIQUID_HOURS, Level.INFO, owner,
               new Object[] {"Market will not open today", label});
            return;
        }

        long start = tradingSchedule.getStartMillis();
        long end = tradingSchedule.getEndMillis();

        DebugLog.log(DebugArea.LIQUID_HOURS, Level.INFO, owner, new Object[] {"Today's trading schedule", label,
           tradingSchedule, ScheduleOwner.getState(owner).useLiquidHours()});

        ScheduleOwner.applySchedule(owner, start, end);
    }


    @Override public void onFailure()
    {
        DebugLog.log(DebugArea.LIQUID_HOURS, Level.WARNING, owner,
           new Object[] {"Trading schedule request failed", label});

        ScheduleOwner.clearSchedule(owner);
    }


    // --- Private Methods ---

      // Returns the first non-empty schedule starting after now, or null if there is none
    private TradingSchedule findOpenSchedule(ScheduleSource scheduleSource)
    {
        TradingSchedule tradingSchedule = null;
        long now = DateTime.now();

        // Periods are tried in the order getPeriods returns them and the loop stops at the first
        // match, so an earlier period wins even if a later one starts sooner.
        for (int duration : ScheduleOwner.getPeriods())
        {
            TradingSchedule candidate;

            // The choice between liquid and regular hours is re-read from the owner's state on
            // every pass.
            if (ScheduleOwner.getState(owner).useLiquidHours())
            {
                candidate = scheduleSource.getLiquidSchedule(duration);
            }
            else
            {
                candidate = scheduleSource.getRegularSchedule(duration);
            }

            if (candidate.getSessionCount() > 0)
            {
                // A schedule whose start is at or before now is skipped, so a session already
                // under way is passed over.
                if (candidate.getStartMillis() > now)
                {
                    tradingSchedule = candidate;
                    break;
                }
            }
        }

        return tradingSchedule;
    }
}
