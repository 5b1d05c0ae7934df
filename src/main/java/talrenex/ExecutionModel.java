package talrenex;

/**
 * The executions of a tool's accounts: the accounts whose fills the tool's activity shows.
 */
public class ExecutionModel {
    private final long[] accounts;

    public ExecutionModel(long[] accounts) {
        // Copied on the way in and out, so callers can neither change the kept accounts nor see
        // later changes to their own array.
        this.accounts = accounts.clone();
    }

    public long[] getAccounts() {
        return accounts.clone();
    }

    /** the row of the contract's executions, among the session's; null when the contract has none */
    public ExecutionRow rowFor(int conid) {
        // Scans all the session's fills, oldest first. The first fill of the contract that has an
        // order with a contract decides the row.
        for (Object entry : jclient.ClientContext.getInstance().executions().entries()) {
            ExecReportElement fill = (ExecReportElement) entry;
            if (fill.getConId() == conid && fill.getOrder() != null && fill.getOrder().getContract() != null) {
                return new ExecutionRow(fill.getOrder().getContract());
            }
        }
        return null;
    }
}
