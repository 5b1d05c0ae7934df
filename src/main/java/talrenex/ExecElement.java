package talrenex;

/**
 * One execution as it comes from the server: the contract and the side (BUY 'B' or SELL 'S').
 */
public class ExecElement implements Execution
{
    private final int conId;
    /**
     * 'B' or 'S' as the server sends it; ExecReportElement turns it into a FIX side code.
     */
    private final char side;

    public ExecElement(int conId, char side)
    {
        this.conId = conId;
        this.side = side;
    }

    public int getConId()
    {
        return conId;
    }

    public char getSide()
    {
        return side;
    }
}
