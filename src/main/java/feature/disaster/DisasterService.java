package feature.disaster;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session's disaster recovery state by underlying code, and the listeners of each code.
 */
public class DisasterService {
    /**
     * Each code's list is copy-on-write, so a listener may add or remove listeners while setState
     * walks the list.
     */
    private final Map<String, List<DisasterListener>> listeners = new ConcurrentHashMap<String, List<DisasterListener>>();

    /** a null code is watched by no one */
    public void addListener(String code, DisasterListener listener) {
        if (code != null) {
            // computeIfAbsent makes one list per code, even when two threads add at once.
            listeners.computeIfAbsent(code, c -> new CopyOnWriteArrayList<DisasterListener>()).add(listener);
        }
    }

    public void removeListener(String code, DisasterListener listener) {
        List<DisasterListener> list = code == null ? null : listeners.get(code);
        if (list != null) {
            // An emptied list stays in the map under its code.
            list.remove(listener);
        }
    }

    /** tells the code's listeners that its state changed */
    public void setState(String code, boolean active) {
        List<DisasterListener> list = code == null ? null : listeners.get(code);
        if (list != null) {
            for (DisasterListener listener : list) {
                // Listeners run on the caller's thread. The state itself is not stored, so a
                // listener added later hears nothing until the next call.
                listener.onDisasterStateChanged(code, active);
            }
        }
    }

    private final Map<String, RegionStatus> regions = new ConcurrentHashMap<String, RegionStatus>();
    private final List<RegionListener> regionListeners = new CopyOnWriteArrayList<RegionListener>();

    public void addRegionListener(RegionListener listener) {
        regionListeners.add(listener);
    }

    public void removeRegionListener(RegionListener listener) {
        regionListeners.remove(listener);
    }

    /** Keeps the region's new status and tells the region listeners of it with the one it replaces. */
    public void setRegionStatus(String region, RegionStatus status) {
        // old is null the first time a region is set. ConcurrentHashMap takes no null region or
        // status and throws on one.
        RegionStatus old = regions.put(region, status);
        for (RegionListener listener : regionListeners) {
            listener.onStatusChanged(region, old, status);
        }
    }
}
