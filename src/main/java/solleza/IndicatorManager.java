package solleza;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ib.support.indicator.IndicatorListener;

import jclient.Notifier;

/**
 * Hands the values of a chart's indicators, by key, to those that asked for them: at once when
 * they are there, and each time they are published again.
 */
public class IndicatorManager {
    private final Map values;
    private final Map<String, List<IndicatorListener>> listeners = new HashMap<String, List<IndicatorListener>>();

    /** values: the chart's indicator values by key */
    public IndicatorManager(Map values) {
        // The map is kept as given, not copied, so changes made through it elsewhere show here
        // too.
        this.values = values;
    }

    /** The listener hears of the indicator's values; a listener asks once however often it asks */
    public synchronized void request(String key, IndicatorListener listener, Notifier notifier) {
        List<IndicatorListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<IndicatorListener>();
            listeners.put(key, list);
        }
        // Listeners are matched with equals, so a repeat request adds nothing.
        if (!list.contains(listener)) {
            list.add(listener);
        }
        // A listener is told FULL on each request while values exist, including on a repeat
        // request. It is called with the manager's lock held.
        if (values.containsKey(key)) {
            listener.onIndicatorUpdate(IndicatorListener.FULL);
        }
    }

    /** The indicator's values are new: its listeners are told */
    public void publish(String key, Object indicatorValues, int type) {
        List<IndicatorListener> list;
        synchronized (this) {
            // Values are kept even when no one listens, so a later request is told FULL at once.
            values.put(key, indicatorValues);
            // The listeners are copied under the lock and called outside it, so a listener may
            // call request during its update.
            list = listeners.containsKey(key) ? new ArrayList<IndicatorListener>(listeners.get(key)) : new ArrayList<IndicatorListener>();
        }
        for (IndicatorListener listener : list) {
            listener.onIndicatorUpdate(type);
        }
    }
}
