package trader.cm;

/**
 * The sub-accounts (models) of the session's accounts.
 */
public class SubAccounts {
    private SubAccounts() {
    }

    /** a sub-account the session's account cache holds positions of */
    public static boolean isKnown(String subAccount) {
        // Null is never known. It is checked first so the cache map never sees a null key.
        return subAccount != null && AccountCache.INSTANCE.getModelPositions().containsKey(subAccount);
    }
}
