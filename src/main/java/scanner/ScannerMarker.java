package scanner;

import belvalio.ScannerContent;

import trader.common.ContentType;

/**
 * Marks a scanner tab; scanner tabs are docked back when detached pages are cleaned up.
 */
public abstract class ScannerMarker extends AbstractScannerTabable {
    protected ScannerMarker(ScannerContent content, ContentType contentType, boolean detached) {
        super(content, contentType, detached);
    }

    /** what takes the scan's responses for the tab: its market scanner */
    public MarketScanner responseHandler() {
        // The scanner state is the market scanner itself, so responses go straight to it.
        return getScannerState();
    }
}
