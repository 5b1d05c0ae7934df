package scanner.permission;

import scanner.MarketScanner;
import scanner.ScanParameterResponse;
import scanner.ScanType;

/** The scan type a scanner runs, with the parameters the session was offered, which permissions are checked against. */
public class ScanTypeKey {
    private final ScanParameterResponse parameters;
    private final ScanType scanType;

    private ScanTypeKey(ScanParameterResponse parameters, ScanType scanType) {
        this.parameters = parameters;
        this.scanType = scanType;
    }

    public static ScanTypeKey of(MarketScanner scanner) {
        // Both are read at construction; the key does not follow later changes of the scanner's
        // parameters or scan type.
        return new ScanTypeKey(scanner.getParameters(), scanner.getContent().getScanType());
    }

    public ScanParameterResponse getParameters() {
        return parameters;
    }

    public ScanType getScanType() {
        return scanType;
    }
}
