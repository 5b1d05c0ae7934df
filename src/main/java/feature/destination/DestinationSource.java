package feature.destination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Cell;

/**
 * The destinations available for orders and the ones chosen for each order cell.
 */
public class DestinationSource {
    private final Destinations available = new Destinations();
    private final Map current = new HashMap();
    private final Map changeListeners = new HashMap();

    /** Facilities of the loaded set that the current set lacks; all of them when there is none. */
    public static List getFacilities(Destinations loaded, Destinations current) {
        List result = new ArrayList();
        for (Object f : loaded.getFacilities()) {
            if (current == null || !current.contains((String) f)) {
                result.add(f);
            }
        }
        return result;
    }

    public synchronized void setAvailable(List facilities) {
        for (Object f : facilities) {
            available.add((String) f);
        }
    }

    /** the destinations available for orders */
    public synchronized List getAvailable() {
        return new ArrayList(available.getFacilities());
    }

    /** True when some available destination passes the filter. */
    public synchronized boolean isApplicable(Cell cell, DestinationFilter filter) {
        for (Object f : available.getFacilities()) {
            if (filter.accepts((String) f)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the available destinations that pass the filter. The callback runs once they are
     * loaded; the change listener hears of later choices for the cell.
     */
    public Destinations load(Cell cell, DestinationFilter filter, Runnable loaded,
            DestinationStatusListener statusListener, DestinationChangeListener changeListener) {
        Destinations result = new Destinations();
        synchronized (this) {
            for (Object f : available.getFacilities()) {
                if (filter.accepts((String) f)) {
                    result.add((String) f);
                }
            }
            changeListeners.put(cell, changeListener);
        }
        statusListener.onStatusChanged();
        loaded.run();
        return result;
    }

    public synchronized Destinations getCurrent(Cell cell) {
        return (Destinations) current.get(cell);
    }

    /** Chooses the destinations for the cell; the source tells where the choice was made. */
    public void apply(Cell cell, Destinations destinations, Object table, int source) {
        DestinationChangeListener listener;
        synchronized (this) {
            current.put(cell, destinations);
            listener = (DestinationChangeListener) changeListeners.get(cell);
        }
        if (listener != null) {
            listener.onDestinationsChanged();
        }
    }
}
