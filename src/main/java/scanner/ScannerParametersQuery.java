package scanner;

import jfix.FixRequest;

/**
 * Asks the server for the market scanner's parameters (a user message of sub type 10001); they come
 * back as XML in a user message of sub type PARAMETERS (ScannerManager.onMessage).
 */
class ScannerParametersQuery extends FixRequest {
    /** the sub type (6040) of the query */
    static final int SUB_TYPE = 10001;
    /** the sub types (6040) of the answers: the parameters, and the results of a scan */
    static final int PARAMETERS = 10002;
    /**
     * the sub type of scan results; ScannerMessageHandler passes these on as well
     */
    static final int RESULTS = 10005;

    private final ScannerManager manager;

    ScannerParametersQuery(ScannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void encode(StringBuffer sb) {
        // The query carries no field but its sub type.
        appendInt(sb, 6040, SUB_TYPE);
    }
}
