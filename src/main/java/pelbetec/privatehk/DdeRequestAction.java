/*
 * Initializes DDE on the client context, ignoring any failure, and then sends the trimmed hotkey
 * command as a DDE request, but only when the shared enabled flag is clear.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jutils.Log;

class DdeRequestAction extends PrivateHotkeyAction {

    final SimulationMgr simulationMgr;

    DdeRequestAction(SimulationMgr simulationMgr, String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void execute(ClientContext ctx, Component owner) {
        try {
            ctx.initDde();
        } catch (Exception e) {
        }
        try {
            String params = this.getCommand();
            if(!PrivateHotkeyAction.enabled) {
                // An empty command only logs a warning and the send still runs. A null command
                // makes trim throw, and the catch below logs that as an error.
                if(Log.isEmpty(params)) {
                    Log.warning("For DDE request parameters must be initialized");
                }
                ctx.dde().requests().send(params.trim());
            }
        } catch (Exception e) {
            Log.error("DDE request simulation failed.", e);
        }
    }
}
