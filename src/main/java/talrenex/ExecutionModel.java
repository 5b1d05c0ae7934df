package talrenex;

/**
 * The executions of a tool's accounts: the accounts whose fills the tool's activity shows.
 */
public class ExecutionModel {
    private final long[] accounts;

    public ExecutionModel(long[] accounts) {
        this.accounts = accounts.clone();
    }

    public long[] getAccounts() {
        return accounts.clone();
    }
}
