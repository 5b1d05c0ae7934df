package norrivio.attribs;

/**
 * Where an order is cleared: the clearing account (its code) and the clearing broker (its name).
 */
public class Clearing {
    private final String code;
    private final String name;

    private Clearing(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static Clearing create(String code, String name) {
        return new Clearing(code, name);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** the accounts the clearing lookup found for the order; null until it answers */
    private feature.clearing.AccountRegistry accounts;

    public feature.clearing.AccountRegistry getAccounts() {
        return accounts;
    }

    public void setAccounts(feature.clearing.AccountRegistry accounts) {
        this.accounts = accounts;
    }

    /** whether the clearing lets the order's account sell short: an account it clears is named */
    public boolean allowsShortSale() {
        // An empty code counts as no account, so a broker name alone never allows a short sale.
        return code != null && code.length() > 0;
    }

    /** no clearing at all: neither an account nor a broker */
    public boolean isBlank() {
        return (code == null || code.length() == 0) && (name == null || name.length() == 0);
    }

    /** clearing switched off for the order: the broker "None" */
    public boolean isDisabled() {
        // Exact, case-sensitive match; a null name is not disabled.
        return "None".equals(name);
    }

    /** cleared through several accounts, their codes joined by "/" */
    public boolean isSplit() {
        // One code without '/' is a single account; "A/B" is split.
        return code != null && code.indexOf('/') >= 0;
    }

    /** cleared by a broker other than the house's own */
    public boolean isExternal() {
        // "None" is a non-empty name other than "IB", so it is excluded here explicitly.
        return name != null && name.length() > 0 && !"IB".equals(name) && !isDisabled();
    }

    /** a broker without an account: the order default names the account's alias */
    public boolean usesOrderDefault() {
        // With the code empty, not being blank means the broker name is set.
        return (code == null || code.length() == 0) && !isBlank();
    }
}
