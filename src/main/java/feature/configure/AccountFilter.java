package feature.configure;

/**
 * The accounts an API client asks data for: one account code, or every account when the text is
 * empty.
 */
public final class AccountFilter {
    private final String account;

    private AccountFilter(String account) {
        this.account = account;
    }

    public static AccountFilter parse(String text) {
        // Trimmed and upper-cased, for example " ab1 " gives "AB1"; null gives "", every account.
        return new AccountFilter(text == null ? "" : text.trim().toUpperCase());
    }

    /** the account code, or "" for every account */
    public String getAccount() {
        return account;
    }
}
