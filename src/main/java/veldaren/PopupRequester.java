package veldaren;

/**
 * InstrumentDescriptor that ComponentHiddenAdapter tells when its component is hidden.
 */
interface PopupRequester {
    /**
     * No argument is passed, so the implementer must know which component was hidden.
     */
    void onHidden();
}
