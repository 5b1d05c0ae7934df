/*
 * Pairs a trading session with a flag marking it as a cancelling entry. Ordering looks only at the
 * session, so the flag never changes the sort order.
 */
package feature.liquidhours;

class CancellableHours implements Comparable
{

    private final TradingSession hours;
    private final boolean cancel;


    public CancellableHours(TradingSession hours, boolean cancel)
    {
        this.hours = hours;
        this.cancel = cancel;
    }


    public int compareHours(CancellableHours hours)
    {
        return this.hours.compareSessions(hours.hours);
    }


    @Override
    public String toString()
    {
        return
        hours.toString()
        + ((cancel) ? " +cancel" : "");
    }


    /**
     * Comparing with any object that is not a CancellableHours throws ClassCastException.
     */
    public int compareTo(Object o)
    {
        return compareHours((CancellableHours)o);
    }


    static boolean isCancel(CancellableHours hours)
    {
        return hours.cancel;
    }


    static TradingSession getHours(CancellableHours hours)
    {
        return hours.hours;
    }

}
