package scanner;

/** Brings the contracts of a response into the scanner's book, from the client's update queue. */
class ContractsCallback implements Runnable {
    private final MarketScanner scanner;
    private final Contracts contracts;
    private final ScanResponse response;

    ContractsCallback(MarketScanner scanner, Contracts contracts, ScanResponse response) {
        this.scanner = scanner;
        this.contracts = contracts;
        this.response = response;
    }

    public void run() {
        for (Object contract : contracts) {
            scanner.updateContract((Contract) contract, response);
        }
        scanner.getBook().sortEntries();
    }
}
