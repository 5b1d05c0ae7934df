package trader.common.activity;

/**
 * A window that shows its trading activity under its content: the handler of its activity part.
 */
public interface ActivityHost extends ActivityState {
    /**
     * The handler that brings the log back into sight when an order comes in.
     */
    ActivityHandler getActivityHandler();
}
