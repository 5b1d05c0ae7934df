/*
 * Watches record notifications for a top-data subscription and reports error 101 to the callback
 * at most once. It reports only for a ready notice on an open record whose conid is permitted and
 * whose subscription did not come from an API request. After reporting, it removes itself from the
 * session's notification center.
 */
package ixnorel;

import jclient.MarketRecord;
import jclient.NotificationListener;
import jclient.record.RecordNotice;

class CalculationStateListener implements NotificationListener
{
    private boolean notified;
    final ErrorCallback callback;
    final TopDataSubscription owner;

    CalculationStateListener(TopDataSubscription owner, ErrorCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
        notified = false;
    }

    public void onNotification(RecordNotice developerNotification) {
        
        MarketRecord record = TopDataSubscription.getRecordOf(owner);
        if (developerNotification.isReady() && record != null) {
            if (notified) {
                return;
            }
            if (TopDataSubscription.isApiRequestOf(owner)) {
                return;
            }
            if (record.isClosed()) {
                return;
            }
            if (!TopDataSubscription.getSessionOf(owner).getAccountManager().getPermissions().
                    isPermitted(record.getConid())) {
                return;
            }
            // The flag is set before the listener is removed, so any notice delivered in between
            // returns early.
            notified = true;
            TopDataSubscription.getSessionOf(owner).getNotificationCenter().removeListener(this);
            if (callback != null) {
                callback.onError(ApiErrors.ERROR_101);
            }
        }
    }
}
