/*
 * Pairs a subscription reject status with an optional details list. STOPPED and NOT_FOUND are
 * shared instances that carry no details.
 */
package ixnorel;

import java.util.List;

public class SubscriptionReject {

	public static final SubscriptionReject STOPPED = new SubscriptionReject( RejectStatus.SubscriptionStatus.STOPPED_OBSERVING);
	public static final SubscriptionReject NOT_FOUND = new SubscriptionReject( RejectStatus.SubscriptionStatus.SUBSCRIPTION_NOT_FOUND);

	private final RejectStatus.SubscriptionStatus status;
    
    private final List details;

    public RejectStatus.SubscriptionStatus getStatus() {
        return status;
    }
    
    public List getDetails() {
        return details;
    }

    /**
     * This form leaves details null, so getDetails returns null for it and for both shared
     * constants; callers must handle that.
     */
    public SubscriptionReject( RejectStatus.SubscriptionStatus p_status) { this( p_status, null); }
    public SubscriptionReject( RejectStatus.SubscriptionStatus p_status, List p_details) { 
        status = p_status; 
        details = p_details;
    }
}
