package feature.configure;

/**
 * An account as the configuration lists it: shown by the name the user gave it, or by its code.
 */
public final class ConfigValue {
    private final String accountCode;
    private final boolean useAlias;

    private ConfigValue(String accountCode, boolean useAlias) {
        this.accountCode = accountCode;
        this.useAlias = useAlias;
    }

    /** useAlias: show the user's name for the account where there is one */
    public static ConfigValue create(String accountCode, boolean useAlias) {
        return new ConfigValue(accountCode, useAlias);
    }

    @Override
    public String toString() {
        // Resolved on every toString rather than at creation; without the alias the bare code
        // shows.
        return useAlias ? AccountFormat.format(accountCode) : accountCode;
    }
}
