package solleza.xml;

import jxmlable.DontObfuscate;

import rallero.HmdsRequestType;
import rallero.MarketDataRequest;

/**
 * Asks the server to stop the query of the same request id (sent as XML within a list of cancel
 * queries).
 */
public class CancelQuery implements MarketDataRequest, DontObfuscate, Cloneable
{
    private String id;
    /**
     * Transient, so Java serialization does not keep it; a deserialized cancel has a null request
     * type.
     */
    private transient HmdsRequestType requestType;

    public CancelQuery(String id, HmdsRequestType requestType)
    {
        this.id = id;
        this.requestType = requestType;
    }

    public String getRequestId()
    {
        return id;
    }

    public HmdsRequestType getRequestType()
    {
        return requestType;
    }

    /** The cancel under another id, as a client that relays it sends it on */
    public CancelQuery withRequestId(String id)
    {
        // A new cancel with the same request type; this one keeps its id.
        return new CancelQuery(id, requestType);
    }

    public String toString()
    {
        return "CancelQuery[" + id + "]";
    }
}
