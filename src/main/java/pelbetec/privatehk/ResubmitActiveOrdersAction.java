/*
 * Resubmits each active order held by the order manager, after flagging it as simulated and
 * modified. Inactive orders are left untouched.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Cell;
import jclient.ClientContext;

class ResubmitActiveOrdersAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    ResubmitActiveOrdersAction(SimulationMgr manager, String name) {
        super(name);
        this.parent = manager;
    }

    @Override
    public void execute(ClientContext context, Component component) {
        boolean enabled = PrivateHotkeyAction.enabled;
        Cell[] orders = getClient().getOrderManager().getOrders();
        int length = orders.length;

        for (int i = 0; i < length; ++i) {
            Cell order = orders[i];
            if (!enabled && order.isActive()) {
                // Both flags are set before submit, so the submitted order already carries them.
                order.setSimulated(true);
                order.setModified(true);
                order.submit();
            }

            if (enabled) {
                break;
            }
        }

    }
}
