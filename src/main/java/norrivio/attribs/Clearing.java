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
        return code != null && code.length() > 0;
    }
}
