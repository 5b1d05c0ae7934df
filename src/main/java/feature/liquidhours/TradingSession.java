package feature.liquidhours;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import jutils.DateTime;

/**
 * One trading (or liquid hours) session: an open and a close instant, read in the exchange's zone.
 * A session whose close is not after its open (an open or close text that is no time, such as
 * CLOSED) is closed. Sessions merge into schedules, unite and intersect with each other.
 */
public class TradingSession implements Cloneable, Comparable
{

    private static final String CLOSED_LABEL = "CLOSED";
    private static final String DAY_KEY_FORMAT = "yyyyMMdd";
    private static final String TIME_FORMAT = "HH:mm";
    private static final String FINE_TIME_FORMAT = "HH:mm:ss";
    private static final String DAY_FORMAT = "EEE ";
    private static final String COMPACT_FORMAT = "HHmm";

    private final TimeZone zone;
    private final long start;
    private final long end;


    /**
     * Takes raw instants; merge, union and intersect build their results through it.
     */
    private TradingSession(TimeZone zone, long start, long end)
    {
        this.zone = zone;
        this.start = start;
        this.end = end;
    }


    /**
     * open and close are times of day (HHmm or HH:mm) of the day offset days from today in zone; a
     * close not after the open ends on the next day.
     */
    public TradingSession(TimeZone zone, int offset, String open, String close)
    {
        this.zone = zone;
        // Midnight today in zone, then moved by offset days. For example, offset -6 gives midnight
        // six days back in that zone.
        Calendar day = Calendar.getInstance(zone);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, offset);
        int openMinutes = toMinutes(open);
        int closeMinutes = toMinutes(close);
        // Either text being no time gives a closed session at midnight of the day, with start
        // equal to end.
        if (openMinutes < 0 || closeMinutes < 0)
        {
            start = day.getTimeInMillis();
            end = start;
            return;
        }
        // A close not after the open rolls to the next day. 1700-0600 gives minutes 1020 and 1800,
        // so it ends at 06:00 the next day. An equal open and close gives a 24 hour session.
        if (closeMinutes <= openMinutes)
        {
            closeMinutes += 24 * 60;
        }
        start = atMinute(day, openMinutes);
        end = atMinute(day, closeMinutes);
    }


    private static long atMinute(Calendar day, int minutes)
    {
        // Works on a copy so day stays at midnight for the second call.
        Calendar c = (Calendar)day.clone();
        c.add(Calendar.MINUTE, minutes);
        return c.getTimeInMillis();
    }


    /** Minutes of the day of a HHmm or HH:mm text, or -1 for text that is no time. */
    private static int toMinutes(String text)
    {
        // Every non-digit is dropped, so "09:30" and "0930" both read as 570. Null and "CLOSED"
        // leave no digits and give -1.
        String digits = (text == null) ? "" : text.replaceAll("[^0-9]", "");
        if (digits.length() != 4)
        {
            return -1;
        }
        int hours = Integer.parseInt(digits.substring(0, 2));
        int minutes = Integer.parseInt(digits.substring(2));
        // Hour 24 is accepted, so "2400" reads as 1440, the end of the day. Minutes over 59 give
        // -1.
        return (hours > 24 || minutes > 59) ? -1 : hours * 60 + minutes;
    }


    public boolean isClosed()
    {
        // Covers both the text constructor's closed sessions and non-overlapping intersections,
        // which both come out with end equal to start.
        return end <= start;
    }


    public DateTime getStart()
    {
        return new DateTime(new Date(start));
    }


    public DateTime getEnd()
    {
        return new DateTime(new Date(end));
    }


    /** Open time in milliseconds; a closed session lasts 0. */
    public long getDuration()
    {
        return isClosed() ? 0 : end - start;
    }


    /** By start, then by end. */
    public int compareSessions(TradingSession s)
    {
        if (start != s.start)
        {
            // Compares the longs directly; subtracting them could overflow an int.
            return (start < s.start) ? -1 : 1;
        }
        return (end == s.end) ? 0 : (end < s.end) ? -1 : 1;
    }


    public int compareTo(Object o)
    {
        return compareSessions((TradingSession)o);
    }


    private boolean overlaps(TradingSession s)
    {
        // Both bounds are inclusive, so touching sessions count as overlapping. 09:00-12:00 and
        // 12:00-16:00 merge into 09:00-16:00.
        return start <= s.end && s.start <= end;
    }


    /**
     * The sessions of sched with this one, overlapping or touching open sessions joined into one,
     * in start order, in a new schedule of sched's day. A closed session only stays when no open
     * session does, so a schedule of one closed session counts as closed.
     */
    public TradingSchedule mergeInto(TradingSchedule sched)
    {
        ArrayList open = new ArrayList();
        // Only the first closed session seen is kept, and only as a fallback for a schedule with
        // no open session.
        TradingSession closed = isClosed() ? this : null;
        if (!isClosed())
        {
            open.add(this);
        }
        for (int i = 0; i < sched.getSessionCount(); i++)
        {
            TradingSession s = sched.getSession(i);
            if (!s.isClosed())
            {
                open.add(s);
            }
            else if (closed == null)
            {
                closed = s;
            }
        }
        // Sorting by start lets one pass join each run of overlapping sessions.
        Collections.sort(open);

        TradingSchedule merged = new TradingSchedule(sched.getCalendar());
        TradingSession current = null;
        for (Iterator it = open.iterator(); it.hasNext(); )
        {
            TradingSession s = (TradingSession)it.next();
            if (current != null && current.overlaps(s))
            {
                // Takes the larger end because a later-starting session may lie wholly inside
                // current.
                current = new TradingSession(current.zone, current.start, Math.max(current.end, s.end));
                continue;
            }
            if (current != null)
            {
                merged.addSession(current);
            }
            current = s;
        }
        if (current != null)
        {
            merged.addSession(current);
        }
        else if (closed != null)
        {
            merged.addSession(closed);
        }
        return merged;
    }


    /**
     * A schedule of calendar's day with the one session that covers both, or an empty one when
     * the two do not overlap.
     */
    public TradingSchedule unionWith(TradingSession s, DateTime calendar)
    {
        TradingSchedule union = new TradingSchedule(calendar);
        // A closed or non-overlapping pair gives an empty schedule, not a closed session.
        if (!isClosed() && !s.isClosed() && overlaps(s))
        {
            union.addSession(new TradingSession(zone, Math.min(start, s.start), Math.max(end, s.end)));
        }
        return union;
    }


    /** The time both sessions are open; a closed session when they do not overlap. */
    public static TradingSession intersect(TradingSession s1, TradingSession s2)
    {
        long start = Math.max(s1.start, s2.start);
        long end = Math.min(s1.end, s2.end);
        // Without the max, a gap would give end before start. For example, 09:00-12:00 and
        // 14:00-16:00 give start 14:00 and end 14:00, a closed session.
        return new TradingSession(s1.zone, start, Math.max(start, end));
    }


    private String format(String pattern, TimeZone tz, long time)
    {
        // A new SimpleDateFormat per call, since that class keeps state while formatting and
        // cannot be shared between threads.
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(tz);
        return f.format(new Date(time));
    }


    /**
     * open-close, in the local zone when local is set, else in the session's zone with its id.
     * fineGrain adds seconds. The open carries its weekday when its day is neither the schedule's
     * day (firstSessionAndLastSessionDay) nor the day the previous session ended; the close
     * carries it when it falls on another day than the open.
     */
    public String format(boolean local, boolean fineGrain, String firstSessionAndLastSessionDay, String prevSessionEndDay)
    {
        if (isClosed())
        {
            return CLOSED_LABEL;
        }
        TimeZone tz = local ? LiquidHoursBuilder.localZone : zone;
        String pattern = fineGrain ? FINE_TIME_FORMAT : TIME_FORMAT;
        // The day keys are in yyyyMMdd in the display zone; the day texts passed in must use the
        // same pattern and zone to match.
        String startDay = format(DAY_KEY_FORMAT, tz, start);
        String endDay = format(DAY_KEY_FORMAT, tz, end);

        StringBuffer out = new StringBuffer();
        // For example, an overnight 17:00-06:00 on the schedule's day shows as "17:00-Tue 06:00".
        // The weekday appears only on the close.
        if (!startDay.equals(firstSessionAndLastSessionDay) && !startDay.equals(prevSessionEndDay))
        {
            out.append(format(DAY_FORMAT, tz, start));
        }
        out.append(format(pattern, tz, start)).append('-');
        if (!endDay.equals(startDay))
        {
            out.append(format(DAY_FORMAT, tz, end));
        }
        out.append(format(pattern, tz, end));
        // Local times carry no zone id; times in the session's zone do.
        if (!local)
        {
            out.append(' ').append(tz.getID());
        }
        return out.toString();
    }


    /** HHmm-HHmm in the session's zone. */
    public String toCompactString()
    {
        // Does not check isClosed. A closed session prints the same time twice, such as
        // "0000-0000" for one built from a text that is no time.
        return format(COMPACT_FORMAT, zone, start) + "-" + format(COMPACT_FORMAT, zone, end);
    }


    @Override
    public String toString()
    {
        return format(false, false, null, null);
    }


    @Override
    public boolean equals(Object o)
    {
        // Equality looks at start and end only; the zone is ignored.
        return o instanceof TradingSession && compareSessions((TradingSession)o) == 0;
    }


    @Override
    public int hashCode()
    {
        // Sessions equal by start and end get equal hashes, which keeps hashCode consistent with
        // equals.
        return (int)(start ^ end);
    }


    @Override
    public Object clone()
    {
        // All fields are final, so a new object with the same values serves as the copy.
        return new TradingSession(zone, start, end);
    }

}
