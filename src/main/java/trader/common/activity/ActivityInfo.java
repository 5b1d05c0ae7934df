package trader.common.activity;

/**
 * The activity (the orders and trades) a window shows.
 */
public interface ActivityInfo {
}
