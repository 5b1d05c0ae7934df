package scanner;

import jclient.Instrument2;

/** Takes the combo of a scan's contract with legs, once its legs are defined, to its request. */
class ComboCallback implements trader.common.data.ContractCallback {
    private final MarketScanner scanner;
    private final ContractRequest request;
    private final LegList legs;

    ComboCallback(MarketScanner scanner, ContractRequest request, LegList legs) {
        this.scanner = scanner;
        this.request = request;
        this.legs = legs;
    }

    public void onContract(Instrument2 combo) {
        // The legs are set on the combo before it reaches the request, so the request never holds
        // the combo without its legs.
        combo.setLegs(legs);
        request.setContractDetails(combo);
        request.complete();
    }

    /**
     * On an error the request is never completed; the scanner only reports the legs and the
     * reason.
     */
    public void onError(String reason) {
        scanner.reportError("can't create combo for legs [" + legs + "]: " + reason);
    }
}
