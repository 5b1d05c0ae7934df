package jalrotor.summary;

import java.util.ArrayList;
import java.util.List;

import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;

import jfix.AccountSubscription;

import jutils.Log;

/**
 * A window's subscription to the summary values (the tags it names) of an account or group; the
 * values arrive with the account updates. Unsubscribe stops every subscription it made.
 */
public class AccountSummary {
    private final List subscriptions = new ArrayList();

    /**
     * Each call adds a new subscription, even for the same account, and unsubscribe cancels each.
     * The tags are only logged, not sent.
     */
    public synchronized void subscribe(AccountSpec account, List tags) {
        AccountSubscription subscription = new AccountSubscription(true, account);
        subscriptions.add(subscription);
        Log.info("Account summary " + tags + " of " + account.getAccount());
        ClientContext.getInstance().send(subscription);
    }

    public synchronized void unsubscribe() {
        for (Object each : subscriptions) {
            AccountSubscription subscription = (AccountSubscription) each;
            // The same subscription object is sent again with subscribed off to cancel it.
            subscription.setSubscribed(false);
            ClientContext.getInstance().send(subscription);
        }
        subscriptions.clear();
    }

    public synchronized boolean isSubscribed() {
        return !subscriptions.isEmpty();
    }
}
