package jalrotor;

/**
 * How the account combos lay out their entries: whether the entries under the group headers are
 * indented by a space.
 */
final class AccountPreferences {
    private static final AccountPreferences INSTANCE = new AccountPreferences();

    /**
     * Always true; no code here changes it.
     */
    private final boolean indentItems = true;

    static AccountPreferences getInstance() {
        return INSTANCE;
    }

    boolean isIndentItems() {
        return indentItems;
    }
}
