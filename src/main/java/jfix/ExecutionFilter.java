package jfix;

/**
 * Chooses the executions a trades table shows, by contract id and side (BUY 'B', SELL 'S').
 */
public interface ExecutionFilter {

    /**
     * True keeps the execution in the table; side is 'B' or 'S'.
     */
    boolean accept(int conId, char side);
}
