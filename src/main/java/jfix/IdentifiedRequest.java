/*
 * A request whose id is the given prefix plus a counter shared by all instances; for example,
 * prefix "Q" first gives "Q1". encode writes 6040=98, the id under tag 320 and the bare prefix
 * under tag 6759.
 */
package jfix;

public class IdentifiedRequest extends FixRequest
{
    private static int nextId = 1;
    private final String reqId;
    private final String prefix;

    public String getReqId()
    {
        return reqId;
    }

    public IdentifiedRequest(String idPrefix)
    {
        prefix = idPrefix;
        synchronized(getClass())
        {
            reqId = (new StringBuilder()).append(prefix).append(nextId++).toString();
        }
    }

    @Override
    public void encode(StringBuffer buffer)
    {
        appendInt(buffer, 6040, 98);
        appendString(buffer, 320, reqId);
        appendString(buffer, 6759, prefix);
    }
}
