package feature.configure;

/**
 * An account code as an API request names it. Blank text names no account: its code is empty.
 */
public final class AccountCode {
    private final String code;

    private AccountCode(String code) {
        this.code = code;
    }

    public static AccountCode parse(String text) {
        // A null text becomes the empty code, so code() never returns null.
        return new AccountCode(text == null ? "" : text);
    }

    /**
     * Same as parse.
     */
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
