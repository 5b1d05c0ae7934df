package feature.destination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Cell;

/**
 * The destinations available for orders and the ones chosen for each order cell.
 */
public class DestinationSource {
    /** the routes of each contract (by its id), as its definition brought them */
    private final Map available = new HashMap();
    private final Map current = new HashMap();
    private final Map changeListeners = new HashMap();
    /** the cell each status listener loaded last */
    private final Map statusListeners = new HashMap();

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

    /** The contract's routes; the listeners that loaded an order of it are told. */
    public void setAvailable(int conid, List facilities) {
        List told = new ArrayList();
        synchronized (this) {
            available.put(Integer.valueOf(conid), new Destinations(facilities));
            for (Object e : statusListeners.entrySet()) {
                if (((Cell) ((Map.Entry) e).getValue()).getConid() == conid) {
                    told.add(((Map.Entry) e).getKey());
                }
            }
        }
        for (Object l : told) {
            ((DestinationStatusListener) l).onStatusChanged();
        }
    }

    /** the destinations available for orders of the cell's contract */
    public synchronized List getAvailable(Cell cell) {
        Destinations routes = (Destinations) available.get(Integer.valueOf(cell.getConid()));
        return routes == null ? new ArrayList() : routes.getFacilities();
    }

    /** True when some available destination passes the filter. */
    public synchronized boolean isApplicable(Cell cell, DestinationFilter filter) {
        for (Object f : getAvailable(cell)) {
            if (filter.accepts((String) f)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the available destinations of the cell's contract that pass the filter. The callback runs once they are
     * loaded; until they are released, the status listener hears of the contract's routes coming later, the change listener of
     * later choices for the cell.
     */
    public Destinations load(Cell cell, DestinationFilter filter, Runnable loaded,
            DestinationStatusListener statusListener, DestinationChangeListener changeListener) {
        Destinations result = new Destinations();
        synchronized (this) {
            for (Object f : getAvailable(cell)) {
                if (filter.accepts((String) f)) {
                    result.add((String) f);
                }
            }
            changeListeners.put(cell, changeListener);
            statusListeners.put(statusListener, cell);
        }
        loaded.run();
        return result;
    }

    /** Forgets the listeners an editor's loads registered, once the editor is destroyed: they hear of nothing more. */
    public synchronized void release(DestinationStatusListener statusListener, DestinationChangeListener changeListener) {
        statusListeners.remove(statusListener);
        changeListeners.values().removeAll(Collections.singleton(changeListener));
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
