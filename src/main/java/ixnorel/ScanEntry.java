package ixnorel;

import scanner.Contract;
import scanner.ContractRequest;
import scanner.ScanResponse;

/**
 * A contract of an API scan's results: it takes its contract through the scanner, which asks for
 * the contract's definition, and once it is defined the session reports the results it held back
 * for it.
 */
class ScanEntry extends ContractRequest {
    private final ApiScanSession session;

    ScanEntry(ApiScanSession session, Contract contract, ScanResponse response) {
        // No client; the request holds the scanner's response.
        super(null, response);
        this.session = session;
        // Called from the constructor, so the scanner gets the entry before construction finishes.
        session.getScanSession().handleContract(this, contract, response);
    }

    @Override
    public void complete() {
        // The entry completes first, then the session reports the results it held back for it.
        super.complete();
        session.flushPending();
    }
}
