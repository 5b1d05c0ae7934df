package feature.configure;

import ji18n.Language;

/**
 * The groups of accounts a window can be set to besides a single account; ALL_ACCOUNTS takes in
 * every account of the user. Each shows as its text in the language table.
 */
public enum AccountGroup {
    /**
     * The argument is a key of the language table, not the text shown.
     */
    ALL_ACCOUNTS("All_Accounts");

    private final String key;

    AccountGroup(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // Looked up on each call rather than stored when the constant is made.
        return Language.get(key);
    }
}
