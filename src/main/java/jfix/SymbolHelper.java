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
        // "All-USD" qualifies: it is longer than "All", starts with "all" in any case, and has a
        // non-letter, non-digit after it. "All" alone and "Allen" do not.
        return accountName != null && accountName.length() > ALL.length()
                && accountName.regionMatches(true, 0, ALL, 0, ALL.length())
                && !Character.isLetterOrDigit(accountName.charAt(ALL.length()));
    }

    /** A single account's code: neither empty, nor "All" nor an aggregate of accounts, nor a group. */
    public static boolean isValid(String accountName) {
        // Empty, "all" in any case, aggregates and groups are all rejected. Any other non-null
        // name asks the client context's account manager whether it is a group.
        return accountName != null && accountName.length() > 0 && !ALL.equalsIgnoreCase(accountName)
                && !isAggregate(accountName) && !isGroup(accountName);
    }

    public static boolean isGroup(String accountName) {
        // Needs a client context for any non-null name.
        return accountName != null && jclient.ClientContext.getInstance().getAccountManager().isGroup(accountName);
    }

    /** the helper the session hands out (ClientContext.symbolHelper) */
    public static final SymbolHelper INSTANCE = new SymbolHelper();

    /** the session is logged on to an account */
    public boolean isActive() {
        // False while the session's account is "All", an aggregate or a group.
        return isValid(jclient.ClientContext.getInstance().getAccountName());
    }

    /** The typed account as the server knows it: a single account's code in capitals; a group's name as it is */
    public String normalize(String account) {
        if (account == null) {
            return null;
        }
        String text = account.trim();
        // Trimmed in every case. " u123 " becomes "U123", while a group or aggregate keeps its
        // case.
        return isValid(text) ? text.toUpperCase() : text;
    }

    /** A single account's code that the session knows: its own account or one the server listed. */
    public boolean isValidAccount(String code) {
        jclient.ClientContext context = jclient.ClientContext.getInstance();
        // The match against the session's own account is case-sensitive. Any other code must be
        // listed by the account manager.
        return isValid(code) && (code.equals(context.getAccountName()) || context.getAccountManager().getAccount(code) != null);
    }
}
