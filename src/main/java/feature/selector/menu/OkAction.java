package feature.selector.menu;

import java.awt.event.ActionEvent;

import trader.action.ButtonAction;

/**
 * OK of a confirmation dialog: closes it, then tells the listener and the callback that the user
 * agreed.
 */
class OkAction extends ButtonAction {
    private final ConfirmDialog dialog;
    private final DialogListener listener;
    private final ActionCallback callback;

    OkAction(ConfirmDialog dialog, String text, DialogListener listener, ActionCallback callback) {
        putValue(NAME, text);
        this.dialog = dialog;
        this.listener = listener;
        this.callback = callback;
    }

    public void actionPerformed(ActionEvent e) {
        // The dialog is disposed first, so the listener and callback run with it already closed.
        dialog.dispose();
        listener.onOK();
        // The listener hears OK before the callback gets true. Neither may be null.
        callback.onResult(true);
    }
}
