package jfix;

/**
 * A change of an order sent before as an ExecutionMessage, named by that message's sequence id
 * (6556, which the server's reports on the order carry): a modify (35=G) with the order's new
 * quantity and limit price, or a cancel (35=F).
 */
public class OrderChangeRequest extends BaseMessage
{
    public static final char MODIFY = 'G';
    public static final char CANCEL = 'F';

    private final String account;
    private final int sequenceId;
    private final String symbol;
    private final int side;
    private final int quantity;
    private final double limitPrice;

    /** An unset limit price (Double.MAX_VALUE) is not sent. */
    public OrderChangeRequest(char type, String accountName, int sequence, String symbolName, int sideValue,
            int quantityValue, double price)
    {
        super(type);
        account = accountName;
        sequenceId = sequence;
        symbol = symbolName;
        side = sideValue;
        quantity = quantityValue;
        limitPrice = price;
    }

    @Override
    public void appendBody(StringBuffer buf)
    {
        appendText(buf, 1, account);
        // The order is named by the sequence id of its ExecutionMessage, not by a client order id.
        appendField(buf, 6556, sequenceId);
        appendText(buf, 55, symbol);
        appendField(buf, 6663, side);
        // The quantity goes out on a cancel as well as on a modify.
        appendField(buf, 6008, quantity);
        // A cancel never sends a price. A modify leaves it out when it is the unset marker
        // Double.MAX_VALUE.
        if (getType() == MODIFY && limitPrice != Double.MAX_VALUE) {
            // Written by String.valueOf, so a price of 100 is sent as "100.0".
            appendText(buf, 44, String.valueOf(limitPrice));
        }
    }
}
