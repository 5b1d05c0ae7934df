package feature.liquidhours;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The open and close entries of one day slot. Weekly entries are appended in the order they
 * come; dated entries are inserted in order, by the comparator or, when it is null, by the
 * entries' own ordering.
 */
class DaySlot
{

    private final List entries = new ArrayList();
    private final Comparator order;


    DaySlot(Comparator order)
    {
        // With a null comparator, insert orders by the entries' natural ordering, so the entries
        // must then be Comparable.
        this.order = order;
    }


    void add(CancellableHours hours)
    {
        entries.add(hours);
    }


    void insert(CancellableHours hours)
    {
        // binarySearch needs the entries sorted by this order, which only insert keeps.
        int index = Collections.binarySearch(entries, hours, order);
        // A miss gives the insertion point. A hit puts the new entry after the equal one found,
        // but with several equal entries any of them may be found, so arrival order among equals
        // is not kept.
        entries.add(index < 0 ? -index - 1 : index + 1, hours);
    }


    CancellableHours[] getEntries()
    {
        // Returns a copy; changing the array leaves the slot unchanged.
        return (CancellableHours[])entries.toArray(new CancellableHours[entries.size()]);
    }


    boolean hasSingleEntry()
    {
        return entries.size() == 1;
    }


    /** The session of the slot's single entry. */
    TradingSession getSession()
    {
        // Meant for a slot with one entry; with several it takes the first, and with none it
        // throws IndexOutOfBoundsException.
        return CancellableHours.getHours(getEntry(this));
    }


    static CancellableHours getEntry(DaySlot slot)
    {
        return (CancellableHours)slot.entries.get(0);
    }


    @Override
    public String toString()
    {
        return entries.toString();
    }
}
