package trader.tab;

/**
 * The user's answer when a page is about to be deleted.
 */
public enum ConfirmPageDeleteQuery {
    /**
     * Two of the answers delete the page and two keep it.
     */
    DELETE_PAGE_ONLY,
    DELETE_PAGE_WITH_ORDERS,
    DO_NOT_DELETE,
    DO_NOT_DELETE_PENDING_PAGE
}
