package jalrotor.base;

import jalrotor.AccountTagValue;
import jalrotor.defaults.AccountSpec;

/**
 * The rows of an account summary section: the account values of the selected account that the
 * section's row handler takes.
 */
public interface AccountTableModel {

    /** Shows the values of another account, loaded again from the account cache. */
    void setAccountSpec(AccountSpec spec);

    /** Takes one account value that arrived, if the section shows it. */
    void update(AccountTagValue entry);

    /** Drops every row. */
    void clear();

    /** Fills the rows again from the account values known now. */
    void load();

    /** Sizes the rows for the current font and repaints them. */
    void recalculate();
}
