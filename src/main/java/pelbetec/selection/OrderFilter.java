package pelbetec.selection;

/**
 * Decides whether a hotkey command applies to a selected record.
 */
public interface OrderFilter {
    /**
     * True when the command may act on the record.
     */
    boolean accepts(OrderRecord record);
}
