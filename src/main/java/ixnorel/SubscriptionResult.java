package ixnorel;

import java.util.List;

/**
 * What cancelling a market data subscription left: its status, and for a subscription that keeps
 * observing, the ids of the generic ticks that stay subscribed.
 */
public class SubscriptionResult {
    /** the subscription stopped observing and keeps no ticks */
    public static final SubscriptionResult DEFAULT = new SubscriptionResult(RejectStatus.SubscriptionStatus.STOPPED_OBSERVING, java.util.Collections.EMPTY_LIST);

    private final RejectStatus.SubscriptionStatus status;
    private final List tickIds;

    /**
     * The list is kept as given, not copied; the list of DEFAULT is the shared immutable empty
     * list.
     */
    public SubscriptionResult(RejectStatus.SubscriptionStatus status, List tickIds) {
        this.status = status;
        this.tickIds = tickIds;
    }

    public RejectStatus.SubscriptionStatus getStatus() {
        return status;
    }

    public List getTickIds() {
        return tickIds;
    }

    public String toString() {
        // For example, "STOPPED_OBSERVING []".
        return status + " " + tickIds;
    }
}
