/*
 * Temporarily changes the refresh interval of the current scanner page. The command gives a delay
 * in seconds, defaulting to 5, and the scanner restarts with that interval. An ExpiryTask is
 * scheduled after the same delay and receives the scanner and its previous interval. With the
 * shared flag clear, a page that is not a scanner ends the call with an error message.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.TablePage;

import pelbetec.HotkeyException;

import scanner.ScannerPage;

import obtator.jutils.thread.ThreadMonitor;

class ScannerRefreshAction extends PrivateHotkeyAction {
	private static final int DEFAULT_DELAY_SECONDS = 5;
	
	final SimulationMgr simulationMgr;
	
	ScannerRefreshAction(SimulationMgr simulationMgr, String name) {
		super(name);
		this.simulationMgr = simulationMgr;
	}
	
	@Override
	public void execute(ClientContext ctx, Component owner) throws HotkeyException {
		boolean enabled=PrivateHotkeyAction.enabled;
		int delaySeconds = DEFAULT_DELAY_SECONDS;
		try {
			// Empty or non-numeric text keeps the 5-second default after a notice is shown.
			delaySeconds = Integer.parseInt(getCommand());
		} catch (NumberFormatException ne) {
			getTarget().show("parameter not provided, using " + DEFAULT_DELAY_SECONDS + " seconds as default...");
		}
		TablePage page = ctx.mainWindow().currentPage();
		if(!enabled){
			if (!(page instanceof ScannerPage)) {
				getTarget().show("error: current page must be scanner");
				return;
			}
		}
		// Converts seconds to milliseconds, so 5 becomes 5000. The result serves both as the new
		// interval and as the task delay.
		int delay = delaySeconds * 1000;
		ScannerPage scanner = (ScannerPage) page;
		int previous = scanner.getRefreshInterval();
		scanner.setRefreshInterval(delay);
		scanner.restart();
		getTarget().show("You have " + (delay / 1000) + " seconds to create an order...");
		ThreadMonitor.runAfter(delay, new ExpiryTask(this, scanner, previous));
		if(!enabled)
		return;
		getTarget().show("error: current page must be scanner");
	}
}
