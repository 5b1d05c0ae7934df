package jfix;

import jalrotor.defaults.AccountSpec;

import jfa.groups.ListOfAccts;

/**
 * Request to start or stop account updates. The request id is fixed at construction.
 */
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

    /**
     * encode reads the current value, so a change before sending alters the request.
     */
    public void setSubscribed(boolean flag)
    {
        subscribed = flag;
    }

    public AccountSubscription(boolean flag, AccountSpec accountspec)
    {
        this(flag, accountspec, null);
    }

    public AccountSubscription(boolean flag, AccountSpec accountspec, ListOfAccts listofaccts)
    {
        // For example, request number 17 gives "AR.17".
        reqId = (new StringBuilder()).append("AR.").append(getRequestNumber()).toString();
        subscribed = flag;
        accountSpec = accountspec;
        accountList = listofaccts;
    }

    @Override
    public void encode(StringBuffer stringbuffer)
    {
        appendInt(stringbuffer, 6040, 6);
        // 1 means subscribe, 0 means unsubscribe.
        appendInt(stringbuffer, 6036, subscribed ? 1 : 0);
        appendString(stringbuffer, 6529, reqId);
        // An explicit account list takes precedence over the single account spec.
        if(accountList != null && accountList.size() > 0)
        {
            appendString(stringbuffer, 6095, jutils.Log.join(accountList));
        } else
        {
            appendString(stringbuffer, 6095, accountSpec.getAccountId());
        }
        // accountSpec is dereferenced even when a list was sent, so it must not be null.
        if(accountSpec.model() != null)
        {
            appendString(stringbuffer, 6700, accountSpec.model());
        }
    }

    @Override
    public void logRequest()
    {
        String s = subscribed ? "Subscribe" : "Desubscribe";
        jutils.Log.info((new StringBuilder()).append(s).append("  reqId=").append(reqId).append("  acctSpec=").append(accountSpec).append("  acctList=").append(accountList).toString());
    }

    /** Ends the account updates this request started. */
    public void cancel()
    {
        setSubscribed(false);
        jclient.ClientContext.getInstance().send(this);
    }
}
