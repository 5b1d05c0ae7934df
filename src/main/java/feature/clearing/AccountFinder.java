package feature.clearing;

/**
 * Gives the account entry an order at an exchange is cleared through, for a clearing code.
 */
public interface AccountFinder {
    /**
     * AccountRecord answers with a copy of itself at that exchange and code.
     */
    AccountRecord findFor(String exchange, int clearingCode);
}
