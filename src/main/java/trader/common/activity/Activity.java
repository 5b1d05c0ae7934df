package trader.common.activity;

/**
 * The trading activity shown with a window: its orders and their log.
 */
public interface Activity {
}
