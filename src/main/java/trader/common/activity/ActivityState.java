package trader.common.activity;

/**
 * What keeps the lifecycle of a trader's activity (its orders and trades shown under its page).
 */
public interface ActivityState {
}
