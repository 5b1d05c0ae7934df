/*
 * Hotkey action that makes the permission manager of getSession() run its permissions-changed
 * handling; the context, component and command are not used.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class PermissionsUpdateAction extends PrivateHotkeyAction
{
    final SimulationMgr parent;

    PermissionsUpdateAction( SimulationMgr parent, String cmd)
    {
        super( cmd);
        this.parent = parent;
    }

    @Override public void execute( ClientContext context, Component comp)
    {
        getSession().getManagers().permissionMgr().onPermissionsChanged();
    }
}
