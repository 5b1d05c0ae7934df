package feature.selector.menu;

/**
 * Told how the user closed a confirmation dialog.
 */
public interface DialogListener {
    /**
     * CancelAction calls onCancel after disposing the dialog and before the callback.
     */
    void onOK();

    void onCancel();
}
