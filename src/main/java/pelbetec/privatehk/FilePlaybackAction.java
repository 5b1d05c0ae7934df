/*
 * Hotkey action that runs a file playback with this action's command and sends its output to the
 * action's target.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class FilePlaybackAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    FilePlaybackAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext context, Component component) {
	FilePlayback.run(getCommand(), getTarget());
    }
}
