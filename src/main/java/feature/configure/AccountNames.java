package feature.configure;

/**
 * The names accounts are shown by in the portfolio rows.
 */
public final class AccountNames {
    private AccountNames() {
    }

    /** the name the user gave the account, else its code */
    public static String displayName(String accountCode) {
        // Same lookup as AccountFormat.format, so rows and combos show the same name.
        return AccountFormat.format(accountCode);
    }
}
