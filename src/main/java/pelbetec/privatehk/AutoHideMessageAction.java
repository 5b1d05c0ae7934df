/*
 * Hotkey action that shows the default message display through Messages.DEFAULT; the stored
 * SimulationMgr, command text, context and component play no part in execute.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import feature.messages.Messages;

class AutoHideMessageAction extends PrivateHotkeyAction
{
    final SimulationMgr parent;

    AutoHideMessageAction( SimulationMgr parent, String cmd)
    {
        super( cmd);
        this.parent = parent;
    }

    @Override public void execute( ClientContext context, Component comp)
                                                   throws pelbetec.HotkeyException
    {
       Messages.DEFAULT.show();
    }
}
