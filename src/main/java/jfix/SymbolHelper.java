package jfix;

/**
 * Account name rules: an aggregate is a view over all accounts, named "All" with a qualifier
 * ("All-USD", "All (Aggregate)").
 */
public final class SymbolHelper {
    private static final String ALL = "All";

    private SymbolHelper() {
    }

    public static boolean isAggregate(String accountName) {
        return accountName != null && accountName.length() > ALL.length()
                && accountName.regionMatches(true, 0, ALL, 0, ALL.length())
                && !Character.isLetterOrDigit(accountName.charAt(ALL.length()));
    }

    /** A single account's code: neither empty, nor "All" nor an aggregate of accounts, nor a group. */
    public static boolean isValid(String accountName) {
        return accountName != null && accountName.length() > 0 && !ALL.equalsIgnoreCase(accountName)
                && !isAggregate(accountName) && !isGroup(accountName);
    }

    public static boolean isGroup(String accountName) {
        return accountName != null && jclient.ClientContext.getInstance().getAccountManager().isGroup(accountName);
    }
}
