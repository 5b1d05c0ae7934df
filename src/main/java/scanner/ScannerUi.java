package scanner;

import trader.common.ScanException;

/**
 * What a market scanner shows its scan in and asks about it: the book of the scan's contracts,
 * the id its subscriptions go under, and the notices of the scan's parameters, results, errors
 * and connection.
 */
public interface ScannerUi {
    /** the book of the contracts the scan returned */
    ContractBook getBook();

    String getName();

    /** the number of contracts shown */
    int getCount();

    /** the scan parameters came in (again); resubscribe tells whether a live scan was running */
    void parametersChanged(boolean resubscribe);

    /**
     * whether the view is on screen
     */
    boolean isShowing();

    void refresh();

    void showDisconnected(int reason);

    /** the session ended: the view drops what it shows */
    void reset();

    /** checks the scan's settings before it is sent */
    void validate() throws ScanException;

    void showError(String message);

    /**
     * whether the view may take a subscription now
     */
    boolean canSubscribe();

    /**
     * the scan's options, as the view holds them
     */
    ScanOptions getScanOptions();

    void close();

    /**
     * the scan goes on after a pause
     */
    void onResume();

    /** the id the scan's subscriptions, pauses and cancels are sent under */
    String getScanId();

    void unsubscribed(boolean force);

    /** the contracts of a response that the view takes */
    Contracts toContracts(ScanResponse response);

    void showContracts(Contracts contracts);
}
