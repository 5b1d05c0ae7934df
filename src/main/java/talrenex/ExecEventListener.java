package talrenex;

/**
 * Listener of the executions: told when a position changes because of a trade.
 */
public interface ExecEventListener
{
    /**
     * @param pos the position after the trade
     * @param change true when the quantity changed
     */
    void onPositionChanged(Position pos, boolean change);
}
