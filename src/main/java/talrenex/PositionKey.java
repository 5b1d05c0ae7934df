/*
 * Pairs an account code with a contract id as a map key; equals and hashCode both read the two
 * fields, and a null account equals only another null account.
 */
package talrenex;

/**
 * What a position is kept under: its account and its contract.
 */
public class PositionKey {
    private final String account;
    private final int contractId;

    public PositionKey(String account, int contractId) {
        this.account = account;
        this.contractId = contractId;
    }

    public String getAccount() {
        return account;
    }

    public int getContractId() {
        return contractId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PositionKey && ((PositionKey) o).contractId == contractId
                && (account == null ? ((PositionKey) o).account == null : account.equals(((PositionKey) o).account));
    }

    @Override
    public int hashCode() {
        // Account "A" with contract 5 gives 5 * 31 + 65 = 220.
        return contractId * 31 + (account == null ? 0 : account.hashCode());
    }

    @Override
    public String toString() {
        return account + "/" + contractId;
    }
}
