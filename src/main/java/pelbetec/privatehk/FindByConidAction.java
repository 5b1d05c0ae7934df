/*
 * Parses the hotkey command as a conid, looks it up in the context's instruments and reports the
 * result on the target. Non-numeric or empty text shows a "Provide conid" prompt. With the shared
 * flag clear, a missing instrument is reported as absent and a found one is shown by its string
 * form.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import pelbetec.HotkeyException;

class FindByConidAction extends PrivateHotkeyAction {

	final SimulationMgr simulationMgr;

	FindByConidAction(SimulationMgr simulationMgr, String name) {
		super(name);
		this.simulationMgr = simulationMgr;
	}

	@Override
	public void execute(ClientContext context, Component owner) throws HotkeyException {
		boolean enabled=PrivateHotkeyAction.enabled;
		int conid = 0;
		try {
			conid = Integer.parseInt(getCommand());
		} catch (NumberFormatException e) {
			getTarget().show("Provide conid");
			return;
		}
		ClientContext ctx = context;
		Instrument2 searchResult = ctx.instruments().find(conid);
		// With the flag set, the lookup still runs but nothing is shown.
		if(!enabled) {
			if (searchResult == null) {
				getTarget().show("ec for conid [" + conid + "] is not present in the system");
				return;
			}
			getTarget().show("found ec " + searchResult);
		}
	}
}
