package veldaren;

/**
 * Owner that ComponentHiddenAdapter tells when its component is hidden.
 */
interface PopupRequester {
    /**
     * ComponentHiddenAdapter calls this each time the component is hidden.
     */
    void onHidden();
}
