package jcolumn;

/**
 * A column whose value the user sets for the order when entering it, as the account it goes to.
 */
public interface OrderEntryColumn {
}
