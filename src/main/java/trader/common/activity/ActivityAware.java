package trader.common.activity;

/**
 * Marks a panel that carries a trading activity (orders, hotkeys) of its own.
 */
public interface ActivityAware {
}
