package jalrotor;

/**
 * An entry of the account list: all accounts, the default account, a group or an account name.
 */
class AccountListEntry {
    /**
     * Entries compare by identity, as equals is not overridden: a new entry holding "All" is not
     * ALL.
     */
    static final AccountListEntry ALL = new AccountListEntry("All");
    static final AccountListEntry DEFAULT = new AccountListEntry("Default");

    private final Object value;

    AccountListEntry(Object value) {
        this.value = value;
    }

    /** the group, account name or label the entry stands for */
    Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
