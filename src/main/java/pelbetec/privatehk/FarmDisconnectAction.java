/*
 * Disconnects market-data farm connections whose farm name matches the command, ignoring case.
 * Every matching connection is disconnected, not just the first. With an empty command it prints a
 * prompt and then lists the farm name of each current connection, so the user can enter one.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.List;

import jclient.ClientContext;

import rallero.FarmConnection;

import jutils.LogUtils;

class FarmDisconnectAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    FarmDisconnectAction(SimulationMgr manager, String name) {
        super(name);
        this.parent = manager;
    }

    @Override
    public void execute(ClientContext context, Component component) {
        boolean enabled = PrivateHotkeyAction.enabled;
        String farmName = this.getCommand();
        if (!enabled && LogUtils.isNotEmpty(farmName)) {
            for (FarmConnection connection : (List<FarmConnection>) context.getMarketDataClient().getConnectionManager().getConnections()) {
                if (connection.getFarm().getName().equalsIgnoreCase(farmName)) {
                    try {
                        this.getTarget().print("Disconnecting " + farmName);
                        connection.disconnect();
                    } catch (Exception e) {
                        this.getTarget().print("Error: " + e.getMessage());
                    }
                }
            }

        } else {
            if (!enabled) {
                this.getTarget().print("Enter the farm name:");
            }

            for (FarmConnection connection : (List<FarmConnection>) context.getMarketDataClient().getConnectionManager().getConnections()) {
                this.getTarget().print(" - " + connection.getFarm().getName());
                if (enabled) {
                    break;
                }
            }

        }
    }
}
