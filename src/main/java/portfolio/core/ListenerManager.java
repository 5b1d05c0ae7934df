package portfolio.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeListener;

/**
 * The listeners of a portfolio: change listeners, told of every change, and state listeners, of all
 * positions or of one conid's. The change listeners may be walked while others are added.
 */
class ListenerManager {
    /**
     * Copy-on-write, so walking changeListeners() sees a snapshot while listeners are added or
     * removed.
     */
    private final List changeListeners = new CopyOnWriteArrayList();
    private final List stateListeners = new CopyOnWriteArrayList();
    private final Map conidListeners = new HashMap(); // conid -> List<StateListener>
    private final Object lock;

    /** lock: what the state listener lists are guarded by; null for this manager itself */
    ListenerManager(Object lock) {
        this.lock = lock == null ? this : lock;
    }

    void addChangeListener(ChangeListener listener) {
        // A change listener added twice is kept once, so it is told once per change.
        if (!changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    void removeChangeListener(ChangeListener listener) {
        changeListeners.remove(listener);
    }

    Collection changeListeners() {
        return changeListeners;
    }

    void addStateListener(StateListener listener) {
        // A state listener added twice, unlike a change listener, is kept twice and told twice.
        stateListeners.add(listener);
    }

    void addStateListener(StateListener listener, int conid) {
        // The conid lists are plain ArrayLists; anyone reading them must hold the same lock.
        synchronized (lock) {
            List list = (List) conidListeners.get(Integer.valueOf(conid));
            // A conid's list is made when its first listener is added.
            if (list == null) {
                list = new ArrayList();
                conidListeners.put(Integer.valueOf(conid), list);
            }
            list.add(listener);
        }
    }
}
