/*
 * Parses a raw message into an IdMap and wraps the value of tag 11 as this message's FixId;
 * toString prints both.
 */
package jfix;

public class CancelRejectMessage extends FixMessage
{
    private final FixId fixId;
    private final IdMap idMap;

    public FixId getFixId()
    {
        return fixId;
    }

    public CancelRejectMessage(String message)
    {
        idMap = IdMap.parse(message);
        fixId = new FixId(idMap.get(11));
    }

    @Override
    public String toString()
    {
        return (new StringBuilder()).append("FixCancelReject: m_fixID [").append(fixId).append("], m_idMap [").append(idMap).append("]").toString();
    }
}
