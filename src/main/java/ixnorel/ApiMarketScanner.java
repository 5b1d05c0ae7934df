package ixnorel;

import belvalio.ScannerContent;

import scanner.MarketScanner;
import scanner.ScannerUi;

/** The market scanner of an API client's scanner subscription: its content is the request's, its view the session. */
class ApiMarketScanner extends MarketScanner {
    private final ApiScanSession session;

    ApiMarketScanner(ApiScanSession session, ScannerContent content, ScannerUi view) {
        super(content, view);
        // Kept so the owning subscription can be had back from the scanner through getSession.
        this.session = session;
    }

    ApiScanSession getSession() {
        return session;
    }
}
