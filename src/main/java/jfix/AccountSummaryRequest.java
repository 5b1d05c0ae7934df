package jfix;

import jalrotor.defaults.AccountSpec;

/**
 * Subscribes to (or, sent again with subscribe off, cancels) the summary values of an account for
 * the given tags; the current tags are the model names the account already shows.
 */
public class AccountSummaryRequest extends IdentifiedRequest {
    private final AccountSpec account;
    private final String[] tags;
    private final String currentTags;
    private boolean subscribe;

    public AccountSummaryRequest(AccountSpec account, String[] tags, String currentTags) {
        // "S" is the request id kind passed to IdentifiedRequest.
        super("S");
        this.account = account;
        this.tags = tags;
        this.currentTags = currentTags;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public String getRequestId() {
        return getReqId();
    }

    @Override
    public void encode(StringBuffer sb) {
        super.encode(sb);
        // Tag 263 is 1 to subscribe and 2 to cancel; subscribe starts false, so a request never
        // set to subscribe cancels.
        appendInt(sb, 263, subscribe ? 1 : 2);
        // The account is named by its spec's getName.
        appendString(sb, 1, account.getName());
        appendString(sb, 6765, jutils.Log.join(java.util.Arrays.asList(tags), ","));
        appendString(sb, 6766, currentTags);
    }
}
