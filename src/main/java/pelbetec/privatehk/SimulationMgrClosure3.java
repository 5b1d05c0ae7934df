package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class SimulationMgrClosure3 extends PrivateHotkeyAction
{
    final SimulationMgr parent;

    SimulationMgrClosure3( SimulationMgr parent, String cmd)
    {
        super( cmd);
        this.parent = parent;
    }

    @Override public void execute( ClientContext context, Component comp)
    {
        getSession().getManagers().permissionMgr().onPermissionsChanged();
    }
}
