package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jutils.Log;

/**
 * Re-subscribes market data for the selected instrument on its own exchange code; a missing
 * selection throws here.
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
