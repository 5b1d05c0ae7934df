/*
 * Collects open and close hour entries into 42 day slots and turns them into daily trading
 * schedules. A slot's index is a day offset from today plus 7, so offsets -7 through 34 are
 * covered. addEntry puts a dated entry in one slot and a weekly entry on the matching weekday of
 * every week. buildTradingDays then reads adjacent slot pairs, letting cancelling entries drop or
 * carry over hours. Both steps use the zone chosen by setZone.
 */
package feature.liquidhours;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.logging.Level;

import jutils.ChartLogWriter.DebugArea;
import jutils.DateTime;
import jutils.DebugLog;
import jutils.Log;

import obtator.jutils.SessionDates;
import obtator.jutils.TimeZoneUtils;

public class LiquidHoursBuilder
{

    public static final TimeZone DEFAULT_ZONE = TimeZoneUtils.getTimeZone("EST");

    private static final int SLOT_COUNT = 42;
    private static final int MIN_WEEKDAY = 5;
    private static final int WEEK_DAYS = 7;
    private static final int DAYS_PER_WEEK = 7;

    private static final int MIN_OFFSET = -DAYS_PER_WEEK;
    /**
     * The offset range -7..34 fills exactly the 42 slots: offsetByWeek maps -7 to slot 0 and 34 to
     * slot 41.
     */
    private static final int MAX_OFFSET = DAYS_PER_WEEK * MIN_WEEKDAY - 1;
    private static final int START_DATE_INT = 20000101;
    private static final int CUTOFF_DATE_INT = 20000107;
    public static int currentDateInt = SessionDates.getToday();
    public static DateTime startCalendar =
        DateTime.of(SessionDates.getStartDate());
    /**
     * Read once when the class loads. TradingSchedule uses it for local date texts and as the zone
     * of its no-argument constructor.
     */
    public static TimeZone localZone = DateTime.current().getTimeZone();

    private DaySlot[] dayBuckets;
    private TimeZone zone = DEFAULT_ZONE;


    public TimeZone getZone()
    {
        return zone;
    }


    private static int offsetByWeek(int index)
    {
        return index + DAYS_PER_WEEK;
    }


    /**
     * Every slot starts with an empty DaySlot so later code can index any slot directly. The
     * disabled flag stops the filling after the first slot.
     */
    public LiquidHoursBuilder()
    {
        dayBuckets = new DaySlot[SLOT_COUNT];
        int i = 0;
        while (i < dayBuckets.length)
        {
            dayBuckets[i] = new DaySlot(null);
            i++;
            if (LiquidHoursRequestor.disabled)
            {
                break;
            }
        }
    }


    /**
     * Day codes above 20000107 are read as yyyyMMdd and placed by their distance from today. Codes
     * 20000101..20000107 become 7, 1, 2, ..., 6, matching Calendar.DAY_OF_WEEK, and today's
     * weekday is subtracted. For example, code 20000103 (value 2) on a day whose DAY_OF_WEEK is 4
     * gives offset -2, and the weekly loop then fills offsets -2, 5, 12, 19, 26 and 33.
     */
    public boolean addEntry(String open, String close, int day, boolean cancel)
    {
        // days after the cutoff are full dates, others are relative to the start date
        int offset = (day > CUTOFF_DATE_INT || LiquidHoursRequestor.disabled)
                ? daysBetween(day, getZone())
                : toSlotIndex(day) - dayOfWeek(getZone());

        boolean openValid = Log.hasText(open);
        if (LiquidHoursRequestor.disabled)
        {
            return openValid;
        }

        // With the disabled flag clear, only an in-range dated entry can set this, and then to the
        // new session's isClosed(). Weekly entries and blank texts give false.
        boolean added = false;
        if (openValid && Log.hasText(close))
        {
            if (day > CUTOFF_DATE_INT)
            {
                // dated entries outside the slot range are dropped
                if (offset >= MIN_OFFSET && offset <= MAX_OFFSET)
                {
                    TradingSession session = new TradingSession(getZone(), offset, open, close);
                    CancellableHours hours = new CancellableHours(session, cancel);
                    dayBuckets[offsetByWeek(offset)].insert(hours);
                    added = session.isClosed();
                }
            }
            else
            {
                // weekly entries are repeated for every week in the slot range
                for (int i = MIN_OFFSET; i < MAX_OFFSET + WEEK_DAYS; i += DAYS_PER_WEEK)
                {
                    int slotDay = offset + i;
                    if (slotDay >= MIN_OFFSET && slotDay <= MAX_OFFSET)
                    {
                        CancellableHours hours = new CancellableHours(new TradingSession(getZone(), slotDay, open, close), cancel);
                        dayBuckets[offsetByWeek(slotDay)].add(hours);
                    }
                }
            }
        }

        return added;
    }


    /**
     * Returns Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday, of a new DateTime viewed
     * in zone.
     */
    private int dayOfWeek(TimeZone zone)
    {
        DateTime c = new DateTime();
        c.setTimeZone(zone);
        return c.get(Calendar.DAY_OF_WEEK);
    }


    /**
     * Yields 41 schedules, one per adjacent slot pair. Schedule i is built with day i - 6, the
     * offset of slot i+1, so second is the schedule's own day and first is the day before. For
     * example, schedule 6 pairs slots 6 and 7, offsets -1 and 0.
     */
    public TradingSchedule[] buildTradingDays()
    {
        TradingSchedule[] tradingDays = new TradingSchedule[dayBuckets.length - 1];
        for (int i = 0; i < tradingDays.length && !LiquidHoursRequestor.disabled; i++)
        {
            tradingDays[i] = new TradingSchedule(i - DAYS_PER_WEEK + 1, getZone());

            DaySlot first = dayBuckets[i];
            DaySlot second = dayBuckets[i + 1];

            CancellableHours[] firstSlot = first.getEntries();
            CancellableHours[] secondSlot = second.getEntries();

            // a single cancelling entry of the second day is applied to this day
            if (second.hasSingleEntry() && CancellableHours.isCancel(DaySlot.getEntry(second)))
            {
                tradingDays[i].applySession(second.getSession());
            }

            // With no entries, the loops apply nothing. Entries [A, C(cancel), B] give begin 2, so
            // only B is applied, and only if it is not closed.
            if (!first.hasSingleEntry())
            {
                // skip entries up to the last cancelling one
                int begin = 0;
                for (int k = 0; k < firstSlot.length; k++)
                {
                    if (CancellableHours.isCancel(firstSlot[k]))
                    {
                        begin = k + 1;
                    }
                }

                for (int k = begin; k < firstSlot.length; k++)
                {
                    if (!CancellableHours.getHours(firstSlot[k]).isClosed())
                    {
                        tradingDays[i].applySession(CancellableHours.getHours(firstSlot[k]));
                    }
                }
            }
            else if (!CancellableHours.isCancel(DaySlot.getEntry(first)))
            {
                tradingDays[i].applySession(first.getSession());
            }

            // [X(cancel), Y, Z(cancel), W] gives end 2 and applies X, Y and Z whether closed or
            // not. With no cancelling entry, end stays -1 and nothing is applied.
            if (!second.hasSingleEntry())
            {
                // apply second day entries up to and including the last cancelling one
                int end = -1;
                for (int k = secondSlot.length - 1; k >= 0; k--)
                {
                    if (CancellableHours.isCancel(secondSlot[k]))
                    {
                        end = k;
                        break;
                    }
                }

                for (int k = 0; k <= end; k++)
                {
                    tradingDays[i].applySession(CancellableHours.getHours(secondSlot[k]));
                }
            }

            DebugLog.log(DebugArea.LIQUID_HOURS, Level.FINER, i, new Object[]{
                    first, second, tradingDays[i]
                });

        }

        return tradingDays;
    }


    public void setZone(String displayName)
    {
        // A blank name, or one TimeZoneUtils resolves to null, falls back to DEFAULT_ZONE, so zone
        // is never null.
        TimeZone zone = (!Log.hasText(displayName))? null : TimeZoneUtils.getTimeZone(displayName);
        if (zone == null)
        {
            zone = DEFAULT_ZONE;
        }
        this.zone = zone;
    }


    /**
     * The difference is counted in calendar days from the start of today, rounded so that a
     * daylight saving shift does not change it. The int cast holds about 24,855 days.
     */
    private static int daysBetween(int day, TimeZone zone)
    {
        DateTime c = DateTime.parse(day + "", zone);

        DateTime now = DateTime.now(zone);
        // Today is rebuilt as a yyyyMMdd number, with +1 because MONTH is zero-based, and parsed
        // like the entry, so both sides come from the same parse.
        DateTime today = DateTime.parse((now.get(Calendar.YEAR) * 10000
                + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH)) + "", zone);

        int seconds = (int)(c.getSeconds() - today.getSeconds());
        // For example, a two-day gap spanning a one-hour shift is 169200 seconds, 1.96 days, which
        // rounds to 2.
        return (int)Math.round(seconds / 86400.0);
    }


    private static int toSlotIndex(int day)
    {
        int slot = day - START_DATE_INT;
        if (!LiquidHoursRequestor.disabled)
        {
            slot = slot == 0 ? DAYS_PER_WEEK : slot;
        }
        return slot;
    }

}
