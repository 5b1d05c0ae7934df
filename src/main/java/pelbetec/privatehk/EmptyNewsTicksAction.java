/*
 * Runs a fixed three-byte array through ReutersTickProcessor for every instrument registered as a
 * monitored client. The number of passes comes from the command text. Before sending, it ensures
 * the client info service is a SimulatedClientInfo by installing a factory for that class.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import feature.rss.reuters.ReutersTickProcessor;

import jclient.ClientContext;
import jclient.ObservedClientType;
import jclient.Instrument2;

import jutils.ClientInfoFactory;
import jutils.Log;

class EmptyNewsTicksAction extends PrivateHotkeyAction {
	final SimulationMgr parent;

	EmptyNewsTicksAction(SimulationMgr parent, String description) {
		super(description);
		this.parent = parent;
	}

	@Override
	public void execute( ClientContext context, Component component) {
		String command = getCommand();
		int runs = 1;
		// An empty command means one run, and text that is not an integer also falls back to one
		// run; zero or a negative number sends nothing.
		if (Log.isNotEmpty(command)) {
			try {
				runs = Integer.parseInt(command);
			} catch (NumberFormatException e) {
				getTarget().println("please specify an integer for number of runs, executing one run");
			}
		}
		// The collection is fetched once, so every run walks the same instruments.
		Collection monitored = getClientContext().getServices().getEcRegistry().getClients(ObservedClientType.MONITOR);

		boolean found = getClientContext().getServices().getClientInfo() instanceof SimulatedClientInfo;
		if (!found) {
			ClientInfoFactory factory = new ClientInfoFactory(SimulatedClientInfo.class);
			context.getServices().setClientInfoFactory(factory);
		}

		for (int run = 0; run < runs; run++) {
			Log.info("sending empty tick for all ecs");
			for (Iterator iterator = monitored.iterator(); iterator.hasNext();) {
				Instrument2 ec = (Instrument2) iterator.next();
				ReutersTickProcessor.processTick(new byte[] { 0, 0, 0 }, ec);
			}
		}
	}
}
