/*
 * Lets order and hotkey handling act on behalf of an OptimizerPanel. The order model, execution
 * model, trader config and hotkey command are looked up from the owning panel on each call. It
 * reports the default order origin, supplies no account, is not modal, and allows both orders and
 * hotkeys.
 */
package feature.yieldoptimizer;

import jalrotor.AccountInfo;

import talrenex.ExecutionModel;

import trader.common.activity.ActivityContext;
import trader.common.hotkey.HotkeyCommand;
import trader.common.order.OrderModel;
import trader.order.OrderOrigin;
import trader.configuration.data.TraderConfig;

class YieldOptimizerContext extends ActivityContext
{
    final OptimizerPanel owner;
    YieldOptimizerContext(OptimizerPanel owner)
    {
        this.owner=owner;
    }
    @Override
public OrderOrigin getOrigin()
    {
        return OrderOrigin.DEFAULT;
    }
    @Override
public OrderModel getOrderModel()
    {
        return OptimizerPanel.orderModelOf(owner);
    }
    @Override
public TraderConfig getTraderConfig()
    {
        return owner.getConfig();
    }
    @Override
public HotkeyCommand getHotkeyCommand()
    {
        return OptimizerPanel.contextOf(owner).getHotkeyCommand();
    }
    @Override
public ExecutionModel getExecutionModel()
    {
        return OptimizerPanel.execModelOf(owner);
    }
    @Override
public AccountInfo getAccount()
    {
        // Callers get no account from this context and must choose one elsewhere.
        return null;
    }
    @Override
public boolean isModal()
    {
        return false;
    }
    @Override
public boolean allowsOrders()
    {
        return true;
    }
    @Override
public boolean allowsHotkeys()
    {
        return true;
    }
}
