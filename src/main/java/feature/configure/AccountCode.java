package feature.configure;

/**
 * An account code as an API request names it. Blank text names no account, so it gives null.
 */
public final class AccountCode {
    private final String code;

    private AccountCode(String code) {
        this.code = code;
    }

    public static AccountCode parse(String text) {
        return text == null || text.length() == 0 ? null : new AccountCode(text);
    }

    public static AccountCode valueOf(String text) {
        return parse(text);
    }

    public static AccountCode fromString(String text) {
        return parse(text);
    }

    public String code() {
        return code;
    }

    public String getCode() {
        return code;
    }
}
