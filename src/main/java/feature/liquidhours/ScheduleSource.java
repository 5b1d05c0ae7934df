package feature.liquidhours;

/**
 * The answer to a trading hours request: the regular and the liquid trading days of a contract,
 * or an error when the server had no hours for it.
 */
public class ScheduleSource implements Cloneable
{

    private final TradingSchedule[] regularDays;
    /**
     * Not final because setValue replaces it. super.clone copies fields only, so a clone shares
     * both arrays with this object. Setting the value on a clone replaces only the clone's
     * reference.
     */
    private TradingSchedule[] liquidDays;
    private final boolean error;


    public ScheduleSource(TradingSchedule[] regularDays, TradingSchedule[] liquidDays)
    {
        this(regularDays, liquidDays, false);
    }


    private ScheduleSource(TradingSchedule[] regularDays, TradingSchedule[] liquidDays, boolean error)
    {
        this.regularDays = regularDays;
        this.liquidDays = liquidDays;
        this.error = error;
    }


    /** An answer saying the hours could not be had. */
    public static ScheduleSource error()
    {
        // An error answer holds empty arrays, so every getRegularSchedule or getLiquidSchedule
        // call on it falls back to a new schedule of that day.
        return new ScheduleSource(new TradingSchedule[0], new TradingSchedule[0], true);
    }


    public boolean isError()
    {
        return error;
    }


    public TradingSchedule[] getRegularDays()
    {
        return regularDays;
    }


    public TradingSchedule[] getLiquidDays()
    {
        return liquidDays;
    }


    /**
     * A session's text in the schedule's zone followed by its text in the local zone, unless the
     * zone is shown anyway or both read the same.
     */
    public static String formatWithDetails(String text, boolean includeTimeZone, String details)
    {
        // Null details, or details equal to text, leave text alone. For example, "09:30-16:00"
        // with details "15:30-22:00" gives "09:30-16:00 (15:30-22:00)".
        if (includeTimeZone || details == null || details.equals(text))
        {
            return text;
        }
        return text + " (" + details + ")";
    }


    /** the regular hours of the day so many days from today (0 today); empty outside the days held */
    public TradingSchedule getRegularSchedule(int day)
    {
        return dayOf(regularDays, day);
    }


    /** the liquid hours of the day so many days from today (0 today); empty outside the days held */
    public TradingSchedule getLiquidSchedule(int day)
    {
        return dayOf(liquidDays, day);
    }


    /** Schedule i is of day i - 6, as LiquidHoursBuilder builds them. */
    private static TradingSchedule dayOf(TradingSchedule[] days, int day)
    {
        // For example, day 0 reads index 6 and day -6 reads index 0. Day -7 gives -1, which is
        // outside the array, as is any index at or past length.
        int i = day + 6;
        // Out of range never throws: a fresh schedule of that day in the default zone is returned.
        return i >= 0 && i < days.length ? days[i] : new TradingSchedule(day, LiquidHoursBuilder.DEFAULT_ZONE);
    }


    /** the liquid hours, the part of the schedule a contract may take from another */
    public TradingSchedule[] value()
    {
        return liquidDays;
    }


    public void setValue(TradingSchedule[] liquidDays)
    {
        this.liquidDays = liquidDays;
    }


    @Override
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e);
        }
    }
}
