package jfa.allocations;

import jalrotor.defaults.AccountSpec;

/**
 * How an advisor's order is allocated: the account (and model) that gets its fills.
 */
public class AllocationParams {
    /**
     * Null until set, so getAccount returns null for an allocation never given an account.
     */
    private AccountSpec account;

    public AccountSpec getAccount() {
        return account;
    }

    public void setAccount(AccountSpec account) {
        this.account = account;
    }
}
