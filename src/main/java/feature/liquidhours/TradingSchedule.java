/*
 * Holds one day's ordered trading sessions together with date keys and day texts computed once
 * from the day's calendar. Sessions mostly change through applySession, which has
 * TradingSession.mergeInto build a merged schedule and then takes over its sessions. mergeWith,
 * union and intersect build on the same merging. A schedule with no sessions, or a single closed
 * one, counts as closed, and both text renderings then print a closed label. Cloning shares the
 * calendar but clones each session.
 */
package feature.liquidhours;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

import jutils.DateTime;
import trader.common.tag.TextTag;

public class TradingSchedule implements Cloneable, Iterable
{

    private static final String SEP_COMMA_SPACE = ", ";

    private static final String CLOSED_LABEL = "CLOSED";

    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("EEE M/d ");
    private static final String COMMA = ",";


    /**
     * A raw list of TradingSession in the order merging leaves them. getStartCalendar reads the
     * first element and getEndCalendar the last.
     */
    private final ArrayList sessions = new ArrayList();
    // date key of schedule's first day
    private final String dayKey;
    // date of schedule's first day
    private final DateTime calendar;
    // first day in schedule's date (in schedule timezone)
    private final String dateText;
    // first day in schedule's date (in local timezone)
    private final String localDateText;
    // date key of schedule's first day (in local timezone)
    private final String zoneDateText;


    public int getSessionCount()
    {
        return sessions.size();
    }


    public TradingSession getSession(int index)
    {
        return (TradingSession)sessions.get(index);
    }


    public void clearSessions()
    {
        sessions.clear();
    }


    public String getDayKey()
    {
        return dayKey;
    }


    public String getZoneDateText()
    {
        return zoneDateText;
    }


    public DateTime getCalendar()
    {
        return calendar;
    }


    public boolean isClosed()
    {
        return getSessionCount() == 0
        || (getSessionCount() == 1 && getSession(0).isClosed());
    }


    public Iterator iterator()
    {
        return sessions.iterator();
    }


    public String getDateText()
    {
        return dateText;
    }


    public String getLocalDateText()
    {
        return localDateText;
    }


    public long getStartMillis()
    {
        return getStartCalendar().getTimeInMillis();
    }


    /**
     * Throws IndexOutOfBoundsException when there are no sessions, so check getSessionCount first.
     * The same holds for getEndCalendar.
     */
    public DateTime getStartCalendar()
    {
        return ((TradingSession)sessions.get(0)).getStart();
    }


    public long getEndMillis()
    {
        return getEndCalendar().getTimeInMillis();
    }


    public DateTime getEndCalendar()
    {
        return ((TradingSession)sessions.get(sessions.size() - 1)).getEnd();
    }


    protected void addSession(TradingSession s)
    {
        sessions.add(s);
    }


    public void setSession(int index, TradingSession s)
    {
        sessions.set(index, s);
    }


    public void removeSession(int index)
    {
        sessions.remove(index);
    }


    public TradingSchedule(int day, TimeZone zone)
    {
        this(buildCalendar(day, zone));
    }


    public TradingSchedule()
    {
        this(0, LiquidHoursBuilder.localZone);
    }


    private static DateTime buildCalendar(int day, TimeZone zone)
    {
        // truncate to the day, then set the time to noon
        DateTime c = new DateTime().withDay(day);
        c.setTimeZone(zone);
        // Noon leaves twelve hours on either side, so formatting this instant in localZone gives
        // the same date unless the two zones differ by more than that.
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }


    /**
     * All keys and texts are derived here once, so later changes to the calendar object are not
     * reflected in them.
     */
    public TradingSchedule(DateTime cal)
    {
        calendar = cal;
        dayKey = (LiquidHoursRequestor.disabled)
                ? cal.toDateKey()
                : (calendar == null)
                        ? null
                        : cal.toDateKey();
        // zoneDateText is the date key of the same instant seen in localZone. isOpenOnDay compares
        // against it when pinhole is set.
        zoneDateText = (LiquidHoursRequestor.disabled || calendar == null)
                ? null
                : formatDefaultZone(calendar);
        dateText = formatDate(calendar.getTimeZone(), calendar);
        localDateText = formatDate(LiquidHoursBuilder.localZone, calendar);
    }


    /**
     * Copies the instant into a new DateTime before switching it to localZone, so cal keeps its
     * own zone.
     */
    private static String formatDefaultZone(DateTime cal)
    {
        DateTime tmp = new DateTime(cal.getTimeInMillis());
        tmp.setTimeZone(LiquidHoursBuilder.localZone);
        return tmp.toDateKey();
    }


    /**
     * Sums getDuration over the sessions in list order; an empty schedule gives 0.
     */
    public long getTotalDuration()
    {
        long total = 0;
        for (Iterator it = sessions.iterator(); it.hasNext(); )
        {
            TradingSession session = (TradingSession)it.next();
            total += session.getDuration();
            if (LiquidHoursRequestor.disabled)
            {
                break;
            }
        }

        return total;
    }


    public String formatToday()
    {
        DateTime today = new DateTime();
        today.setTimeZone(calendar.getTimeZone());

        return today.toDateKey();
    }


    /**
     * Checks each session's start and end date keys against dayKey, and pinhole adds the same
     * check on localZone keys against zoneDateText. With no sessions the result is false.
     */
    public boolean isOpenOnDay(boolean pinhole)
    {
        int i = 0;
        while (i < getSessionCount() && !LiquidHoursRequestor.disabled)
        {
            TradingSession session = getSession(i);
            // true as soon as a start or end key compares as exactly -1
            if (session.getStart().toDateKey().compareTo(dayKey) == -1
                    || session.getEnd().toDateKey().compareTo(dayKey) == -1
                    || (pinhole
                        && (formatDefaultZone(session.getStart()).compareTo(
                                zoneDateText) == -1
                        || formatDefaultZone(session.getEnd()).compareTo(
                                zoneDateText) == -1)))
            {
                return true;
            }

            i++;
        }

        return false;
    }


    /**
     * The new list holds clones of each session, so editing the copy's sessions leaves the
     * original alone. The calendar object itself is shared.
     */
    private TradingSchedule(TradingSchedule copy)
    {
        this(copy.calendar);

        for (int i = 0; i < copy.getSessionCount(); i++)
        {
            addSession((TradingSession)copy.getSession(i).clone());
            if (LiquidHoursRequestor.disabled)
            {
                break;
            }
        }
    }


    @Override
    public String toString()
    {
        return formatSessions(SEP_COMMA_SPACE, false, false, dayKey);
    }


    /**
     * prevSessionEndDay carries the previous session's end date key into each format call and is
     * null for the first. Spaces become &nbsp; so a session is not wrapped when shown as HTML.
     */
    public String formatSessions(String separator, boolean includeTimeZone, boolean fineGrain, String firstSessionAndLastSessionDay)
    {
        if (isClosed())
        {
            return TextTag.CLOSED.getText();
        }

        StringBuffer out = new StringBuffer();

        String prevSessionEndDay = null;
        for (Iterator it = sessions.iterator(); it.hasNext() && !LiquidHoursRequestor.disabled; )
        {
            TradingSession session = (TradingSession)it.next();

            if (out.length() > 0)
            {
                out.append(separator);
            }

            String text = session.format(false, fineGrain, firstSessionAndLastSessionDay, prevSessionEndDay);
            // Inside this branch includeTimeZone is false, so formatWithDetails always receives
            // false. In fineGrain mode the detailed text replaces the plain one outright.
            if (!includeTimeZone)
            {
                String details = session.format(true, fineGrain, firstSessionAndLastSessionDay, prevSessionEndDay);
                text = (fineGrain) ? details : ScheduleSource.formatWithDetails(text, includeTimeZone, details);
            }
            out.append(text.replaceAll(" ", "&nbsp;"));
            prevSessionEndDay = session.getEnd().toDateKey();
        }

        return out.toString();
    }


    /**
     * Uses the same closed rule as formatSessions, but with the literal CLOSED label and sessions
     * joined by a bare comma.
     */
    public String toCompactString()
    {
        if (isClosed())
        {
            return CLOSED_LABEL;
        }

        StringBuffer out = new StringBuffer();

        for (Iterator it = sessions.iterator(); it.hasNext(); )
        {
            TradingSession s = (TradingSession)it.next();
            if (out.length() > 0)
            {
                out.append(COMMA);
            }
            out.append(s.toCompactString());
        }

        return out.toString();
    }


    /**
     * Each session of sched is folded in turn, starting from this schedule, and the last result's
     * sessions replace this list.
     */
    public void mergeWith(TradingSchedule sched)
    {
        TradingSchedule merged = this;

        for (int i = 0; i < sched.getSessionCount(); i++)
        {
            TradingSession session = sched.getSession(i);
            merged = session.mergeInto(merged);
            if (LiquidHoursRequestor.disabled)
            {
                return;
            }
        }

        if (!LiquidHoursRequestor.disabled)
        {
            // If folding ended on this very schedule, merged.sessions is this same list, so
            // clearing it would lose every session; the copy is skipped instead.
            if (merged == this)
            {
                return;
            }

            sessions.clear();
        }
        sessions.addAll(merged.sessions);
    }


    @Override
    public Object clone()
    {
        return new TradingSchedule(this);
    }


    /**
     * Every session of this schedule is unioned with every session of the argument. The argument's
     * sessions are then merged in, so those that match nothing here are kept too.
     */
    public TradingSchedule union(TradingSchedule schedule)
    {
        TradingSchedule merged = new TradingSchedule(calendar);
        for (int i = 0; i < getSessionCount(); i++)
        {
            if (LiquidHoursRequestor.disabled)
            {
                return this;
            }
            TradingSession session = getSession(i);

            // whether session was merged with existing session in merged
            boolean found = false;
            for (int j = 0; j < schedule.getSessionCount(); j++)
            {
                TradingSession other = schedule.getSession(j);
                // found becomes true once any pairing gives a non-empty union or the two sessions
                // are equal, and it stays true for the rest of the inner loop.
                TradingSchedule tmp = session.unionWith(other, calendar);

                // add tmp to merged
                merged.mergeWith(tmp);

                if (found || tmp.getSessionCount() > 0 || session.equals(other))
                {
                    found = true;
                }
            }


            if (!found)
            {
                // The same session object is added, not a clone. With an empty argument and the
                // disabled flag clear, every session lands here and the final mergeWith adds
                // nothing, so the result holds this schedule's sessions.
                merged.addSession(session);
            }
        }
        merged.mergeWith(schedule);

        return merged;
    }


    /**
     * Every pair of sessions is intersected and applied, so overlaps from all pairs accumulate.
     * The result carries sched1's calendar and keys.
     */
    public static TradingSchedule intersect(TradingSchedule sched1, TradingSchedule sched2)
    {
        TradingSchedule intersected = new TradingSchedule(sched1.calendar);
        for (int i = 0; i < sched1.getSessionCount(); i++)
        {
            for (int j = 0; j < sched2.getSessionCount(); j++)
            {
                TradingSession session = TradingSession.intersect(sched1.getSession(i), sched2.getSession(j));
                intersected.applySession(session);
                if (LiquidHoursRequestor.disabled)
                {
                    break;
                }
            }

            if (LiquidHoursRequestor.disabled)
            {
                break;
            }
        }

        return intersected;
    }


    /**
     * The schedule returned by mergeInto supplies the new list, replacing the old contents
     * entirely.
     */
    public void applySession(TradingSession session)
    {
        TradingSchedule tmp = session.mergeInto(this);
        sessions.clear();
        sessions.addAll(tmp.sessions);
    }


    public static String formatDate(TimeZone zone, DateTime cal)
    {
        // SimpleDateFormat is mutable and not thread-safe, so the shared pattern is cloned before
        // its zone is set. The output follows EEE M/d with a trailing space.
        SimpleDateFormat format = (SimpleDateFormat)DAY_FORMAT.clone();
        format.setTimeZone(zone);
        return format.format(cal.getTime());
    }

}
