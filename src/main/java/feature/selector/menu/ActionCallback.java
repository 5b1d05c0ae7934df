package feature.selector.menu;

/**
 * Told whether the user allowed what was asked (true) or refused it (false).
 */
public interface ActionCallback {
    /**
     * CancelAction calls this with false once the dialog is disposed and its listener told.
     */
    void onResult(boolean allowed);
}
