package feature.selector.menu;

import feature.selector.SelectionItem;
import feature.selector.SelectionManager;

/**
 * Once access is allowed, the item is selected; the caller's callback then hears the answer.
 */
class SelectionRunner implements ActionCallback {
    private final SelectionManager manager;
    private final SelectionItem item;
    private final ActionCallback callback;

    SelectionRunner(SelectionManager manager, SelectionItem item, ActionCallback callback) {
        this.manager = manager;
        this.item = item;
        this.callback = callback;
    }

    public void onResult(boolean allowed) {
        if (allowed) {
            manager.select(item);
        }
        // The callback hears the answer either way, after the selection when access is allowed. It
        // must not be null.
        callback.onResult(allowed);
    }
}
