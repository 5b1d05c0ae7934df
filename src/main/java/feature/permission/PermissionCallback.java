package feature.permission;

import jfix.ConidExchangePair;

/**
 * A permission listener under the names the option model requests give its two outcomes.
 */
public interface PermissionCallback extends PermissionListener {
    void onPermissionGranted(ConidExchangePair id);

    void onPermissionDenied(ConidExchangePair id, String message, boolean notSubscribedOrNotAuthorized);

    /**
     * Maps the listener's callbacks onto the callback names, so implementers write only the two
     * abstract methods.
     */
    default void onPermitted(ConidExchangePair id) {
        onPermissionGranted(id);
    }

    default void onDenied(ConidExchangePair id, String message, boolean notSubscribedOrNotAuthorized) {
        onPermissionDenied(id, message, notSubscribedOrNotAuthorized);
    }
}
