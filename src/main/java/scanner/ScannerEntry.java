package scanner;

import rallero.MarketDataListener;

/**
 * A scan the scanner manager routes messages to, under its key: the window or panel that made it.
 * A key may be sent with a version ("key:version"); responses of another version are dropped.
 */
public interface ScannerEntry {
    String getKey();

    /**
     * the version sent with the key; responses under another version are dropped
     */
    int getVersion();

    ScanOptions getOptions();

    MarketDataListener getListener();

    /**
     * the scanner parameters, when they come in
     */
    void setParameters(ScanParameterResponse parameters);

    void onScanResponse(ScanResponse response);

    /** true when contracts returned more than once are dropped from the responses */
    boolean filtersDuplicates();

    void showMessage(String text);

    void onSessionExit();
}
