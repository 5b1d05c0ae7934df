package jalrotor;

import jalrotor.defaults.AccountSpec;

/**
 * An update of the account that a position window shows.
 */
public class AccountUpdate {
    private final AccountSpec spec;
    private final boolean delayed;

    public AccountUpdate(AccountSpec spec) {
        // Values of this update are live: delayed is false.
        this(spec, false);
    }

    /** An update of the account whose values come delayed when delayed is set */
    public AccountUpdate(AccountSpec spec, boolean delayed) {
        this.spec = spec;
        this.delayed = delayed;
    }

    public boolean isDelayed() {
        return delayed;
    }

    public AccountSpec getSpec() {
        return spec;
    }
}
