/*
 * Hotkey action that logs an info line and then calls simulateDisconnect on the passed context's
 * connection soft token; the command and component are unused.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jutils.Log;

/**
 * Simulates a disconnect of the soft token of the client's connection.
 */
class SoftTokenDisconnectAction extends PrivateHotkeyAction
{
    final SimulationMgr parent;

    SoftTokenDisconnectAction( SimulationMgr parent, String cmd)
    {
        super( cmd);
        this.parent = parent;
    }

    @Override public void execute( ClientContext context, Component comp)
    {
        Log.info( "soft token disconnect simulation");
        context.connection().softToken().simulateDisconnect();
    }
}
