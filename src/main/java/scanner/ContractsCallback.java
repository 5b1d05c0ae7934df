package scanner;

/**
 * Brings the contracts of a response into the scanner's book, from the client's update queue (those
 * the response no longer holds leave it), and the book shows them.
 */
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
        // The loop runs over a copy, because removeEntry changes the book's list while it runs.
        for (Object entry : new java.util.ArrayList(scanner.getBook().asList())) {
            ContractRequest request = (ContractRequest) entry;
            // An entry stays only if the response still holds its id, legs and underlying
            // component.
            if (contracts.findContract(ContractUtil.getConid(request), ContractUtil.getLegsDescription(request),
                    ContractUtil.getUnderComp(request)) == null) {
                scanner.getBook().removeEntry(request);
            }
        }
        // Entries are removed first, then updated, then sorted by rank. onEnd comes last, so the
        // listeners see the final order.
        for (Object contract : contracts) {
            scanner.updateContract((Contract) contract, response);
        }
        scanner.getBook().sortEntries();
        scanner.getBook().onEnd();
    }
}
