package scanner;

/** Hands a scan response to the scanner on the event thread. */
class ScanResponseTask implements Runnable {
    private final MarketScanner scanner;
    private final ScanResponse response;

    ScanResponseTask(MarketScanner scanner, ScanResponse response) {
        this.scanner = scanner;
        this.response = response;
    }

    /**
     * The response is taken at construction; handleResponse gets it whenever the task runs.
     */
    public void run() {
        scanner.handleResponse(response);
    }
}
