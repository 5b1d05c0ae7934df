package feature.destination;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered set of destinations, named by their routing facility.
 */
public class Destinations {
    /**
     * Insertion order is kept; add ignores a facility already present, so there are no repeats.
     */
    private final List facilities = new ArrayList();

    public Destinations() {
    }

    public Destinations(List facilities) {
        // Elements must be Strings; any other type throws ClassCastException.
        for (Object f : facilities) {
            add((String) f);
        }
    }

    public void add(String facility) {
        if (!facilities.contains(facility)) {
            facilities.add(facility);
        }
    }

    public boolean contains(String facility) {
        return facilities.contains(facility);
    }

    public List getFacilities() {
        // A copy, so changing the returned list leaves this set as it was.
        return new ArrayList(facilities);
    }

    /** Adds the other set's destinations that are not here yet; null adds nothing. */
    public void merge(Destinations other) {
        if (other == null) {
            return;
        }
        for (Object f : other.facilities) {
            add((String) f);
        }
    }
}
