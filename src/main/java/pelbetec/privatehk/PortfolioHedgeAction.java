/*
 * Builds one hedge order for each position in the IB portfolio that has a contract, using the
 * session's account id and the signed position size. It submits all of them in one batch to the
 * hedge service with a HedgeStatusListener. An empty result prints a message and submits nothing.
 */
package pelbetec.privatehk;

import portfolio.core.PortfolioPosition;

import jalrotor.PortfolioType;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import feature.hedgesvc.HedgeOrder;

import jclient.ClientContext;

class PortfolioHedgeAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    PortfolioHedgeAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext context, Component component) {
	boolean enabled = PrivateHotkeyAction.enabled;
	Iterator positions = PortfolioType.IB.portfolio().positionIterator();

	List orders = new ArrayList<>();
	List orderList;
	while (true) {
	    label179: {
		if (positions.hasNext()) {
		    PortfolioPosition position = (PortfolioPosition) positions.next();
		    if (enabled)
			break label179;
		    // Positions without a contract are skipped; a flat position of 0 is not greater than
		    // 0, so it gets side '1'.
		    if (position.getContract() != null) {
			// sell ('2') long positions, buy ('1') the rest
			orders.add(new HedgeOrder(getSession().getAccountId(), position
				.getContract(), position.getPosition(),
				position.getPosition() > 0 ? '2' : '1'));
		    }
		    if (!enabled)
			continue;
		}
		orderList = orders;
		if (enabled)
		    break;
		if (orderList.isEmpty()) {
		    getTarget().print("no ecs in the portfolio");
		    return;
		}
	    }
	    orderList = orders;
	    break;
	}
	HedgeOrder[] hedgeOrders = (HedgeOrder[]) orderList.toArray(new HedgeOrder[orders.size()]);

	context.getHedgeService().submit(hedgeOrders, new HedgeStatusListener(this));
    }
}
