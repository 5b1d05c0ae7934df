/*
 * Wraps the spec of an updated account; AccountListenerAdapter builds one per AccountUpdate.
 */
package jalrotor;

import jalrotor.defaults.AccountSpec;

/**
 * The account whose values changed.
 */
public class AccountInfo {
    private final AccountSpec spec;

    public AccountInfo(AccountSpec spec) {
        this.spec = spec;
    }

    public AccountSpec getSpec() {
        return spec;
    }
}
