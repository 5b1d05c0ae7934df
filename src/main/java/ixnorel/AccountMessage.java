package ixnorel;

/**
 * An account data request of the binary form: the request type and the accounts come from the
 * stream, and the client is subscribed to or unsubscribed from the account's updates.
 */
abstract class AccountMessage extends AccountUpdateRequest {
    protected EMsgAccountRequestor.ReqType reqType;
    protected feature.configure.AccountFilter accountSubscription;

    AccountMessage(ApiContext connection) {
        super(connection);
    }

    /** the client the account data goes to */
    protected ApiContext getClientSession() {
        return connection;
    }

    /** starts or stops the updates of the requested account, the client's own when none is named */
    protected void requestAccountData(ApiContext session, EMsgAccountRequestor.ReqType type) throws RequestException {
        // Set before the branch, so the type is kept for stop and subscribe alike.
        requestType = type;
        // The filter's account is taken only when it is non-empty; an empty one falls back to the
        // request's account code.
        String account = accountSubscription != null && accountSubscription.getAccount().length() > 0
                ? accountSubscription.getAccount() : getAccountCode();
        // the client of a single account gets its own, whatever it names (validate ignores the code)
        if (account == null || !jclient.ClientContext.getInstance().isMultiAccount()) {
            account = jclient.ClientContext.getInstance().primaryAccount().account();
        }
        // Stop ignores the account worked out above. The flag says whether the client now holds an
        // account's updates.
        if (type == EMsgAccountRequestor.ReqType.STOP_UPDATE) {
            stopUpdates(session.getAccount() != null);
        } else {
            subscribeAccount(account, type);
        }
    }
}
