/*
 * Passes the command text to the market data service's debug tools as a response, and prints the
 * string they return to this action's target.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class StreetEventsResponseAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    StreetEventsResponseAction(SimulationMgr manager, String name) {
        super(name);
        this.parent = manager;
    }

    @Override
    public void execute(ClientContext context, Component component) {
        String result = getClient().getMarketDataService().getDebugTools().processResponse(this.getCommand());
        this.getTarget().print(result);
    }
}
