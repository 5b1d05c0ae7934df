package jfix;

import jalrotor.models.ModelsCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import jclient.ClientContext;

import jfix.FixDimensionRequest.RequestType;

/**
 * The models of one account with the percent the account holds in each. The models are asked of
 * the server on the first request; callers that ask before the list arrives are answered by load.
 */
public class AccountData {
    private final String account;
    /**
     * A TreeMap keeps models sorted by name, and getModelAccounts returns them in that order.
     */
    private final Map models = new TreeMap();
    private final List waiting = new ArrayList();
    private boolean loaded;
    /**
     * A copy-on-write list lets the fire methods iterate without the lock while listeners add or
     * remove themselves.
     */
    private final List listeners = new java.util.concurrent.CopyOnWriteArrayList();

    public AccountData(String account) {
        this.account = account;
    }

    public synchronized Set getModelAccounts() {
        return new TreeSet(models.keySet());
    }

    public void requestModels(ModelsCallback callback) {
        synchronized (this) {
            if (!loaded) {
                waiting.add(callback);
                // Only the first waiting caller sends the list request; later callers wait for the
                // same reply.
                if (waiting.size() == 1) {
                    ClientContext.instance().send(new ModelRequest(RequestType.LIST_MODELS, account, null, null));
                }
                return;
            }
        }
        // The callback runs outside the lock.
        callback.onModels(account, getModelAccounts());
    }

    public synchronized String getPercent(String modelName) {
        return (String) models.get(modelName);
    }

    public synchronized boolean hasModel(String modelName) {
        return models.containsKey(modelName);
    }

    /** Takes the models of a list reply and answers the callers waiting for them. */
    public void load(ModelResponse response) {
        List waiters;
        synchronized (this) {
            models.clear();
            List names = response.getModelNames();
            List values = response.getValues();
            for (int i = 0; i < names.size(); i++) {
                // Names without a matching value get a null percent. For example, names "A,B" with
                // values "10" give A=10 and B=null.
                models.put(names.get(i), i < values.size() ? values.get(i) : null);
            }
            loaded = true;
            // Waiters are copied and cleared under the lock, then answered outside it.
            waiters = new ArrayList(waiting);
            waiting.clear();
        }
        for (Iterator iter = waiters.iterator(); iter.hasNext(); ) {
            ((ModelsCallback) iter.next()).onModels(account, getModelAccounts());
        }
        fireChanged();
    }

    public synchronized void addModel(String modelName, String percent) {
        models.put(modelName, percent);
        // Listeners are told while this object's lock is held.
        fireChanged();
    }

    /** The reply of a delete carries the model's remaining percent; none left drops the model. */
    public synchronized void deleteModel(String modelName, String percent) {
        // "0" or "0.0" drops the model. A percent that is not a number throws
        // NumberFormatException, and the map is left unchanged.
        if (percent == null || percent.length() == 0 || Double.parseDouble(percent) == 0) {
            models.remove(modelName);
        } else {
            models.put(modelName, percent);
        }
        fireChanged();
    }

    public synchronized void removeModel(String modelName) {
        models.remove(modelName);
        fireChanged();
    }

    /** Forget the models, so the next request asks the server again. */
    public synchronized void reset() {
        models.clear();
        // With loaded false, the next requestModels goes to the waiting list instead of answering
        // from the cleared map.
        loaded = false;
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            ((DataListener) iter.next()).onDataReset();
        }
    }

    public void addListener(DataListener listener) {
        // A listener already present is not added a second time.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DataListener listener) {
        listeners.remove(listener);
    }

    /** Listeners hear of each change; they take it to the event thread themselves. */
    private void fireChanged() {
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            ((DataListener) iter.next()).onDataChanged(this);
        }
    }
}
