/*
 * Serves as the callback of an access check over a set of items, selecting each one through the
 * shared client context's selection manager; a refusal leaves the selection as it was.
 */
package feature.selector.menu;

import java.util.HashSet;

import jclient.ClientContext;

import feature.selector.SelectionItem;

/**
 * Once access is allowed, every item of the set is selected.
 */
class SelectionCallback implements ActionCallback {
    private final HashSet<SelectionItem> items;

    SelectionCallback(HashSet<SelectionItem> items) {
        this.items = items;
    }

    public void onResult(boolean allowed) {
        if (allowed) {
            // Items are selected in HashSet order, which is unspecified; an empty set selects
            // nothing.
            for (SelectionItem item : items) {
                ClientContext.getInstance().getSelectionManager().select(item);
            }
        }
    }
}
