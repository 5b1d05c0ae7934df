/*
 * A request whose encoding is only the pair 6040=80.
 */
package jfix;

public class StatusMessage extends FixRequest
{

    public StatusMessage()
    {
    }

    @Override
    public void encode(StringBuffer buffer)
    {
        appendInt(buffer, 6040, 80);
    }
}
