package jfix;

public class StatusMessage extends FixRequest
{

    public StatusMessage()
    {
    }

    @Override
    public void encode(StringBuffer stringbuffer)
    {
        // Sends only field 6040, with value 80.
        appendInt(stringbuffer, 6040, 80);
    }
}
