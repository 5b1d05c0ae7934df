/*
 * Hotkey action that calls FilePlayback.reset, resetting the same playback class that
 * FilePlaybackAction runs.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class PlaybackResetAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    PlaybackResetAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext context, Component component) {
	FilePlayback.reset();
    }
}
