/*
 * Deactivates every order the order manager currently holds, in one batch call to the order
 * service. An OrderSubmitListener bound to this action is passed for the results. It then logs how
 * long the call took and how many orders it covered.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Cell;
import jclient.ClientContext;

import jutils.LogUtils;
import jutils.StopWatch;

import trader.order.OrderAction;

class DeactivateAllOrdersAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    DeactivateAllOrdersAction(SimulationMgr manager, String name) {
        super(name);
        this.parent = manager;
    }

    @Override
    public void execute(ClientContext context, Component component) {
        Cell[] orders = getClient().getOrderManager().getOrders();
        StopWatch watch = StopWatch.start("deactivate");
        getClient().getOrderService().deactivate(orders, new OrderSubmitListener(this), OrderAction.DEFAULT);
        LogUtils.log("Batch deactivate:" + watch.elapsed() + " ms for " + orders.length + " orders");
    }

    /**
     * Exposes the inherited static getClient() to other code in this package.
     */
    static ClientContext getClientContext() {
        return getClient();
    }
}
