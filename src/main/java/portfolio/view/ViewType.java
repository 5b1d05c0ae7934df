package portfolio.view;

/**
 * The views of the portfolio: the positions of the account alone, or of the account with the
 * accounts linked to it.
 */
public enum ViewType {
    /**
     * The constant names are the language keys the renderer looks up.
     */
    My_Account,
    Total_Account;

    /** Each view is a group of its own, so a view carries over only to the same view */
    public boolean shareGroup(ViewType other) {
        return this == other;
    }
}
