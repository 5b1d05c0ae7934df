/*
 * Passes the hotkey command text to the simulation manager's combo no-permissions simulation. Any
 * exception from it is caught and logged as a warning with its message, so it does not leave
 * execute.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jutils.Log;

class ComboNoPermissionsAction extends PrivateHotkeyAction {

    final SimulationMgr simulationMgr;

    ComboNoPermissionsAction(SimulationMgr simulationMgr, String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void execute(ClientContext ctx, Component owner) {
        try {
            this.simulationMgr.simulateComboNoPermissions(this.getCommand());
        } catch (Exception e) {
            Log.warning("Simulation of \'no MD permissions for COMBOs\' failed:" + e.getMessage());
        }
    }
}
