package scanner;

import jclient.Instrument2;

/** Takes the definition of a scan's contract to its request; a contract that can't be had is the scan's error. */
class ContractCallback implements trader.common.data.ContractCallback {
    private final MarketScanner scanner;
    private final ContractRequest request;

    ContractCallback(MarketScanner scanner, ContractRequest request) {
        this.scanner = scanner;
        this.request = request;
    }

    public void onContract(Instrument2 contract) {
        request.setContractDetails(contract);
        request.complete();
    }

    public void onError(String reason) {
        scanner.reportError(reason);
    }
}
