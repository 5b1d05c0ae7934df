package solleza.xml;

/**
 * Id of a request to the historical data server, which the server's responses carry back: the
 * request type, the session it was sent in, the name of the client (processor) the responses go
 * to, and the unique part (an instrument or subscription).
 * Written as "type:session:client:unique"; the unique part may hold any character.
 */
public class RequestId
{
    private String type;
    private final int sessionId;
    private final String clientName;
    private final String uid;

    public RequestId(String type, String uid, int sessionId)
    {
        // The client name is empty, so the id is written as "type:session::unique".
        this(type, uid, sessionId, "");
    }

    private RequestId(String type, String uid, int sessionId, String clientName)
    {
        this.type = type;
        this.uid = uid;
        this.sessionId = sessionId;
        this.clientName = clientName;
    }

    /** @throws IllegalArgumentException for a text not written by toString */
    public static RequestId parse(String s)
    {
        // The limit of 4 keeps any colons inside the unique part, so "Q:7:proc:a:b" gives type Q,
        // session 7, client proc and unique part "a:b". The type and client name must hold no
        // colon, or the id splits differently.
        String[] parts = s.split(":", 4);
        if (parts.length < 4)
        {
            throw new IllegalArgumentException("Bad request id: " + s);
        }
        // A non-numeric session throws NumberFormatException, which is also an
        // IllegalArgumentException.
        return new RequestId(parts[0], parts[3], Integer.parseInt(parts[1]), parts[2]);
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        // The type is part of the written form, so changing it changes equals and hashCode. An id
        // kept in a hash set or used as a map key must not have its type changed.
        this.type = type;
    }

    public int getSessionId()
    {
        return sessionId;
    }

    /** The client whose processor gets the responses */
    public String getSeriesId()
    {
        return clientName;
    }

    /** The same id, for the named client */
    public RequestId withClientName(String name)
    {
        return new RequestId(type, uid, sessionId, name);
    }

    public boolean equals(Object o)
    {
        // Two ids are equal exactly when their written forms are equal.
        return o instanceof RequestId && o.toString().equals(toString());
    }

    public int hashCode()
    {
        return toString().hashCode();
    }

    public String toString()
    {
        return type + ":" + sessionId + ":" + clientName + ":" + uid;
    }
}
