/*
 * Builds a subscribe or unsubscribe request for account updates. The constructor fixes a request
 * id, "AR." plus the number from getRequestNumber. encode writes the subscribe flag, that id, the
 * accounts and an optional model. cancel clears the flag and sends this same object again through
 * the client context, so the ending request carries the original id.
 */
package jfix;

import jalrotor.defaults.AccountSpec;

import jfa.groups.ListOfAccts;

public class AccountSubscription extends FixRequest
{
    private boolean subscribed;
    private final AccountSpec accountSpec;
    private final ListOfAccts accountList;
    private final String reqId;

    public boolean isSubscribed()
    {
        return subscribed;
    }

    public AccountSpec getAccountSpec()
    {
        return accountSpec;
    }

    public String getReqId()
    {
        return reqId;
    }

    public void setSubscribed(boolean subscribe)
    {
        subscribed = subscribe;
    }

    public AccountSubscription(boolean subscribe, AccountSpec spec)
    {
        this(subscribe, spec, null);
    }

    public AccountSubscription(boolean subscribe, AccountSpec spec, ListOfAccts accounts)
    {
        // The id is built only here and reused by every later encode, including the one cancel
        // sends. For example, request number 7 gives "AR.7".
        reqId = (new StringBuilder()).append("AR.").append(getRequestNumber()).toString();
        subscribed = subscribe;
        accountSpec = spec;
        accountList = accounts;
    }

    @Override
    public void encode(StringBuffer buffer)
    {
        // The fixed pair 6040=6 comes first, then the subscribe flag written as 1 or 0.
        appendInt(buffer, 6040, 6);
        appendInt(buffer, 6036, subscribed ? 1 : 0);
        appendString(buffer, 6529, reqId);
        // An explicit account list takes precedence over the single account spec.
        if(accountList != null && accountList.size() > 0)
        {
            // The list is joined into one value for tag 6095. accountSpec is still read just below
            // for the model, so encode needs a non-null spec even when a list is given.
            appendString(buffer, 6095, jutils.Log.join(accountList));
        } else
        {
            appendString(buffer, 6095, accountSpec.getAccountId());
        }
        // Tag 6700 is written only when the spec has a model.
        if(accountSpec.model() != null)
        {
            appendString(buffer, 6700, accountSpec.model());
        }
    }

    @Override
    public void logRequest()
    {
        String action = subscribed ? "Subscribe" : "Desubscribe";
        jutils.Log.info((new StringBuilder()).append(action).append("  reqId=").append(reqId).append("  acctSpec=").append(accountSpec).append("  acctList=").append(accountList).toString());
    }

    /** Ends the account updates this request started. */
    public void cancel()
    {
        // This changes the flag on this object, so the message sent encodes 6036=0 with the same
        // reqId as the original subscribe.
        setSubscribed(false);
        jclient.ClientContext.getInstance().send(this);
    }
}
