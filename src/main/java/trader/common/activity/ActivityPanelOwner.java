package trader.common.activity;

/**
 * A window that shows an activity panel under its content.
 */
public interface ActivityPanelOwner {
    /**
     * The panel under the window's content that reopens the log on new orders.
     */
    ActivityPanel getActivityPanel();
}
