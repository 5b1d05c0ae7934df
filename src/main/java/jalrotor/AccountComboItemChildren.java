package jalrotor;

/**
 * Whether an item of the account combo has sub-accounts, and if so whether they are shown (opened),
 * hidden (closed) or not yet asked of the server.
 */
enum AccountComboItemChildren {
    NONE,
    OPENED,
    CLOSED,
    /**
     * Drawn with '+' like CLOSED until its sub-accounts are fetched.
     */
    CLOSED_NOT_FETCHED
}
