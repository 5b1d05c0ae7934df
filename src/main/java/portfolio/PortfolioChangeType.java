package portfolio;

/**
 * What a portfolio change did to a position: added, modified, removed, a zero position that was
 * not added, or all positions reset; UNKNOWN is no change of a position.
 */
public enum PortfolioChangeType {
    /**
     * PortfolioChangeEvent maps each constant to a view type, and a new constant falls to
     * COMPLETE.
     */
    s_ADD, s_MODIFY, s_REMOVE, s_NOT_ADDED, s_RESET, s_UNKNOWN
}
