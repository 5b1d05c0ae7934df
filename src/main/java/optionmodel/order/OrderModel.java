package optionmodel.order;

import jclient.Cell;

/**
 * The option model's order flow: an order on an index needs the index's option list, which its
 * store loads; the order is shown again once the list is there.
 */
class OrderModel {
    /** Shared flag of the flow's classes; 0 in normal use. */
    static int flags;

    /**
     * Each model gets its own store, but the defaults and the controller are static in ModelStore
     * and shared by all models.
     */
    private final ModelStore store = new ModelStore();

    /** the session the flow's orders go to */
    static jclient.ClientContext session() {
        return jclient.ClientContext.getInstance();
    }

    /** Loads the option list of the order's index; the order is refreshed once it is there. */
    void loadIndexList(Cell request) {
        // A new listener for every call, tied to this request, so each order is refreshed on its
        // own.
        store.loadIndex(request, new IndexRefreshListener(this, request));
    }
}
