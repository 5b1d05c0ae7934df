package jalrotor;

import jalrotor.defaults.AccountSpec;

/**
 * An update of the account that a position window shows.
 */
public class AccountUpdate {
    private final AccountSpec spec;

    public AccountUpdate(AccountSpec spec) {
        this.spec = spec;
    }

    public AccountSpec getSpec() {
        return spec;
    }
}
