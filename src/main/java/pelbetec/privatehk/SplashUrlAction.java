/*
 * Hotkey action that stores the command text under the "splash_ads" key of the session's
 * preference values; any exception from that put is caught and logged at info level with its
 * message.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jutils.Log;

class SplashUrlAction extends PrivateHotkeyAction
{
    final SimulationMgr parent;

    SplashUrlAction( SimulationMgr parent, String cmd)
    {
        super( cmd);
        this.parent = parent;
    }

    @Override public void execute( ClientContext context, Component comp)
    {

        try {
            getSession().preferences().getValues().put("splash_ads", getCommand());
        } catch (Exception e) {
            Log.info("Set URL for splash images:" + e.getMessage());
        }
    }
}
