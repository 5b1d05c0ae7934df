/*
 * Refreshes the held request cell whenever an option list finishes loading, ignoring the index and
 * entries passed in.
 */
package optionmodel.order;

import java.util.List;

import jclient.Cell;

class IndexRefreshListener implements OptionListListener {
    final Cell request;
    final OrderModel owner;

    IndexRefreshListener(OrderModel owner, Cell request) {
        this.owner = owner;
        this.request = request;
    }

    public void onListLoaded(int index, List entries) {
        this.request.refresh();
    }
}
