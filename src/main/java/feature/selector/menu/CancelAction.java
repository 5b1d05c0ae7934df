package feature.selector.menu;

import java.awt.event.ActionEvent;

import trader.action.ButtonAction;

/**
 * Cancel of a confirmation dialog, also run by Escape: closes it, then tells the listener and the
 * callback that the user refused.
 */
class CancelAction extends ButtonAction {
    private final ConfirmDialog dialog;
    private final DialogListener listener;
    private final ActionCallback callback;

    CancelAction(ConfirmDialog dialog, String text, DialogListener listener, ActionCallback callback) {
        // NAME is the text the dialog's button shows.
        putValue(NAME, text);
        this.dialog = dialog;
        this.listener = listener;
        this.callback = callback;
    }

    public void actionPerformed(ActionEvent e) {
        // The dialog is gone before the listener and callback run, so neither sees it still open.
        dialog.dispose();
        listener.onCancel();
        // The callback runs last and is not checked for null, so it must always be given.
        callback.onResult(false);
    }
}
