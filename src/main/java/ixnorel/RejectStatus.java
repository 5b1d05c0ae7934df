package ixnorel;

/**
 * The states a market data subscription of an API client can end in or keep.
 */
public class RejectStatus {

    public enum SubscriptionStatus {
        /** the subscription no longer observes its data */
        STOPPED_OBSERVING,
        /** no subscription with the request's id exists */
        SUBSCRIPTION_NOT_FOUND,
        /** the subscription keeps observing and reports when its permissions change */
        KEEPING_PERMISSION_AWARE_OBSERVING
    }

    /**
     * No instances; the class only holds the enum.
     */
    private RejectStatus() {
    }
}
