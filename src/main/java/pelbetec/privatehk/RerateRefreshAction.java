/*
 * Hotkey action that makes the rerate manager refresh its observers. With enabled clear, it first
 * checks the ready status of ClientContext.getInstance(), logging a warning and stopping if it is
 * not ready, and otherwise uses getSession() for the refresh.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jutils.Log;

class RerateRefreshAction extends PrivateHotkeyAction
{
    final SimulationMgr parent;

    RerateRefreshAction( SimulationMgr parent, String cmd)
    {
        super( cmd);
        this.parent = parent;
    }

    @Override public void execute( ClientContext context, Component comp)
    {
        // The passed context is replaced at once, so the caller's context is never used.
        context = ClientContext.getInstance();
        if (! enabled) if ( ! context.status().isReady() )
        {
            Log.warn( "Force SLBRerateMgr.refreshObservers()");
            return;
        } else context = getSession();
        context.getManagers().rerateMgr().refreshObservers();
        if (enabled) Log.warn( "Force SLBRerateMgr.refreshObservers()");
    }
}
