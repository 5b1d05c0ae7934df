package trader.common.activity;

import trader.common.hotkey.HotkeyCommand;
import trader.configuration.data.TraderConfig;

/**
 * What a trading activity works in: its configuration, its hotkeys and whether it is modal.
 */
public abstract class ActivityContext {
    public abstract TraderConfig getTraderConfig();

    public abstract HotkeyCommand getHotkeyCommand();

    public abstract boolean isModal();

    /** the order side of the activity: where its orders come from, its order and execution models, its account */
    public abstract trader.order.OrderOrigin getOrigin();

    public abstract trader.common.order.OrderModel getOrderModel();

    public abstract talrenex.ExecutionModel getExecutionModel();

    public abstract jalrotor.AccountInfo getAccount();

    /**
     * ActivityManager.getActionState reads this as whether orders may be placed.
     */
    public abstract boolean allowsOrders();

    public abstract boolean allowsHotkeys();
}
