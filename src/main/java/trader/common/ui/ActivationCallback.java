package trader.common.ui;

/**
 * Told that the window part it watches became the active one.
 */
public interface ActivationCallback {
    /**
     * Takes no arguments, because the callback is bound to the part it watches.
     */
    void onActivate();
}
