package scanner;

import jclient.Instrument2;

/** Takes the definition of a scan's contract to its request; a contract that can't be had is logged. */
class ContractCallback implements trader.common.data.ContractCallback {
    private final MarketScanner scanner;
    private final ContractRequest request;

    ContractCallback(MarketScanner scanner, ContractRequest request) {
        this.scanner = scanner;
        this.request = request;
    }

    public void onContract(Instrument2 contract) {
        // The definition is set before complete(), so a complete request always holds its details.
        request.setContractDetails(contract);
        request.complete();
    }

    public void onError(String reason) {
        // The request stays incomplete. The id is read with getConid, which gives 0 when there is
        // no scan contract.
        jutils.Log.warn("No definition of the scan's contract " + ContractUtil.getConid(request) + ": " + reason);
    }
}
