/*
 * Holds one account's balances in the order they were added: add appends an AccountPosition to an
 * untyped list, and size and get read it back by index, casting each element to AccountPosition.
 */
package jfix;

import jalrotor.AccountPosition;
import jalrotor.defaults.AccountSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * The currency positions (balances) of one account, as an account update brings them.
 */
public class CurrencyPositionList {
    private final AccountSpec account;
    private final List positions = new ArrayList();

    public CurrencyPositionList(AccountSpec account) {
        this.account = account;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public void add(AccountPosition position) {
        positions.add(position);
    }

    public int size() {
        return positions.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to size() - 1.
     */
    public AccountPosition get(int index) {
        return (AccountPosition) positions.get(index);
    }
}
