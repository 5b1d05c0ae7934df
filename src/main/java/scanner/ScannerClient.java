package scanner;

import trader.common.AppException;

/**
 * What a scan run for a program part (not shown in a scanner window) asks of that part: the filter
 * and parameters it runs under, the keys its requests go under, whether it repeats, and the notices
 * of its life, its contracts, its status and the connection.
 */
public interface ScannerClient {
    /** a repeating scan keeps answering; a one-shot scan ends with its first contracts */
    boolean isRepeating();

    /** the contracts of a response that the client takes */
    Contracts contractsOf(ScanResponse response);

    ScanFilter getFilter();

    ScanParameters getParameters();

    /** the key of the current request */
    String getKey();

    /** a new key, for a new request */
    String nextKey();

    void onOpen();

    /** checks that the scan may be sent */
    void checkReady() throws AppException;

    void onClose();

    /**
     * whether the scan runs now; onActiveChanged reports each change of it
     */
    boolean isActive();

    void onActiveChanged(boolean active);

    /**
     * the scan was paused; onResume tells when it goes on
     */
    void onPause();

    void onResume();

    void onProgress(int progress);

    /** a status or error message of the scan */
    void reportStatus(String title);

    /**
     * false when the connection was lost, true when it is back
     */
    void handleConnection(boolean connected);

    /** the contracts the scan found */
    void subscribeContracts(Contracts contracts);
}
