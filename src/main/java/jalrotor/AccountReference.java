package jalrotor;

import jalrotor.defaults.AccountSpec;

/**
 * The account a window is opened on or switched to.
 */
public class AccountReference {

    private final AccountSpec account;

    public AccountReference(AccountSpec account) {
        // The spec is kept as given.
        this.account = account;
    }

    public AccountSpec getAccount() {
        return account;
    }
}
