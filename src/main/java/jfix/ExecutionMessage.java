/*
 * A request that takes its number from a counter shared by every instance. encode writes the pair
 * 6040=87, then account, quantity, text, side, that number and symbol.
 */
package jfix;

public class ExecutionMessage extends FixRequest
{
    private static int nextSequence = 1;
    private final int quantity;
    private final String symbol;
    private final int side;
    private final String text;
    private final int sequenceId;
    private final String account;

    public ExecutionMessage(String accountName, int quantityValue, String symbolName, int sideValue, String textValue)
    {
        quantity = quantityValue;
        side = sideValue;
        text = textValue;
        account = accountName;
        // The static counter is read and bumped inside the lock. The post-increment gives the
        // first message 1 and leaves the counter at 2.
        synchronized(getClass())
        {
            sequenceId = nextSequence++;
        }
        symbol = symbolName;
    }

    /** The number of this message, which the server's reports on it carry (tag 6556). */
    public int getSequenceId()
    {
        return sequenceId;
    }

    @Override
    public void encode(StringBuffer buffer)
    {
        appendInt(buffer, 6040, 87);
        appendString(buffer, 1, account);
        appendInt(buffer, 6008, quantity);
        appendString(buffer, 6340, text);
        appendInt(buffer, 6663, side);
        appendInt(buffer, 6556, sequenceId);
        appendString(buffer, 55, symbol);
    }
}
