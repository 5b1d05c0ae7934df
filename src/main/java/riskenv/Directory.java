package riskenv;

import jutils.Log;

/**
 * The risk environment's registry of adapters. Until the portfolio's context sets its own, the
 * IA adapter logs to the client's log.
 */
public class Directory {
    private static final Directory INSTANCE = new Directory();

    /**
     * The default writes to the client's log until setIaAdapter replaces it.
     */
    private IaAdapterIf iaAdapter = new IaAdapterIf() {
        public void logMessage(String message) {
            Log.log(message);
        }
    };

    public static Directory getInstance() {
        return INSTANCE;
    }

    public synchronized IaAdapterIf getIaAdapter() {
        return iaAdapter;
    }

    /**
     * The getter and setter are synchronized so that a swap is seen by other threads. A null
     * adapter is stored as given.
     */
    public synchronized void setIaAdapter(IaAdapterIf adapter) {
        iaAdapter = adapter;
    }
}
