package pelbetec.privatehk;

import portfolio.core.PortfolioPosition;

import jalrotor.PortfolioType;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import feature.hedgesvc.HedgeOrder;

import jclient.ClientContext;

class SimulationMgrClosure63 extends PrivateHotkeyAction {
    final SimulationMgr parent;

    SimulationMgrClosure63(SimulationMgr paramSimulationMgr, String paramString) {
	super(paramString);
	this.parent = paramSimulationMgr;
    }

    @Override
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	boolean bool = PrivateHotkeyAction.enabled;
	Iterator localIterator = PortfolioType.IB.portfolio().positionIterator();

	List localObject = new ArrayList<>();
	List localList;
	while (true) {
	    label179: {
		if (localIterator.hasNext()) {
		    PortfolioPosition localObject1 = (PortfolioPosition) localIterator.next();
		    if (bool)
			break label179;
		    if (localObject1.getContract() != null) {
			// sell ('2') long positions, buy ('1') the rest
			localObject.add(new HedgeOrder(getSession().getAccountId(), localObject1
				.getContract(), localObject1.getPosition(),
				localObject1.getPosition() > 0 ? '2' : '1'));
		    }
		    if (!bool)
			continue;
		}
		localList = localObject;
		if (bool)
		    break;
		if (localList.isEmpty()) {
		    getTarget().print("no ecs in the portfolio");
		    return;
		}
	    }
	    localList = localObject;
	    break;
	}
	HedgeOrder[] arrayOfHedgeOrder = (HedgeOrder[]) localList.toArray(new HedgeOrder[localObject.size()]);

	paramClientContext.getHedgeService().submit(arrayOfHedgeOrder, new HedgeStatusListener(this));
    }
}
