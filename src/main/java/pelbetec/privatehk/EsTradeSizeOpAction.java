/*
 * Hotkey action that resets the simulation state reached through getSession(), then schedules a
 * ResetNotifier on the passed context's scheduler, so the notifier is queued only after the reset
 * call returns.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class EsTradeSizeOpAction extends EsTradeAction
{
    final SimulationMgr parent;

    EsTradeSizeOpAction( SimulationMgr parent, String cmd)
    {
        super( cmd);
        this.parent = parent;
    }

    @Override public void execute( ClientContext context, Component comp)
    {
        getSession().getManagers().simulationState().reset();
        context.scheduler().schedule( new ResetNotifier(this) );
    }

    static ClientContext currentSession()
    {
        return getSession();
    }
}
