package feature.permission;

import jfix.ConidExchangePair;

/**
 * Told whether the session may have a contract's market data.
 */
public interface PermissionListener {
    /**
     * PermissionCallback forwards this to onPermissionGranted by default.
     */
    void onPermitted(ConidExchangePair id);

    /** denied, with the reason; the flag tells a missing subscription or authorization from other causes */
    void onDenied(ConidExchangePair id, String message, boolean notSubscribedOrNotAuthorized);
}
