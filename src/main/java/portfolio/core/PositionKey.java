/*
 * Keys a position by its conid and account name. equals and hashCode use the same two fields, so
 * two positions of the same contract in one account map to the same key.
 */
package portfolio.core;

import jutils.Log;

/**
 * Key of a position in a portfolio: its conid and account name (null for no account).
 */
class PositionKey {
    private final int conid;
    private final String account;

    PositionKey(PortfolioPosition position) {
        this(position.getConid(), position.getAccountName());
    }

    PositionKey(int conid, String account) {
        this.conid = conid;
        this.account = account;
    }

    static int conidOf(PositionKey key) {
        return key.conid;
    }

    static String accountOf(PositionKey key) {
        return key.account;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PositionKey && ((PositionKey) o).conid == conid && Log.equal(((PositionKey) o).account, account);
    }

    @Override
    public int hashCode() {
        // For conid 5, the hash is 155 plus the account's hash.
        return conid * 31 + Log.hash(account);
    }

    @Override
    public String toString() {
        return conid + "/" + account;
    }
}
