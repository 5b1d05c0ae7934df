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

class SimulationMgrClosure15 extends PrivateHotkeyAction {
	final SimulationMgr parent;

	SimulationMgrClosure15(SimulationMgr tthis, String string) {
		super(string);
		this.parent = tthis;
	}

	@Override
	public void execute( ClientContext paramTwsContext, Component arg1) {
		String str = getCommand();
		// With no argument, or an argument that is not an integer, one run is done; zero or a
		// negative number does none.
		int i = 1;
		if (Log.isNotEmpty(str)) {
			try {
				i = Integer.parseInt(str);
			} catch (NumberFormatException localNumberFormatException) {
				getTarget().println("please specify an integer for number of runs, executing one run");
			}
		}
		// The monitored instrument set is read once, so instruments added during the runs are not
		// reached.
		Collection localCollection = getClientContext().getServices().getEcRegistry().getClients(ObservedClientType.MONITOR);

		// The simulated client info factory is installed once and then left in place after the
		// runs finish.
		boolean found = getClientContext().getServices().getClientInfo() instanceof SimulatedClientInfo;
		if (!found) {
			ClientInfoFactory localIbClientInfoGetter = new ClientInfoFactory(SimulatedClientInfo.class);
			paramTwsContext.getServices().setClientInfoFactory(localIbClientInfoGetter);
		}

		for (int i0 = 0; i0 < i; i0++) {
			Log.info("sending empty tick for all ecs");
			for (Iterator localIterator = localCollection.iterator(); localIterator.hasNext();) {
				Instrument2 localEC = (Instrument2) localIterator.next();
				// Each run sends every monitored instrument the same three-zero-byte tick.
				ReutersTickProcessor.processTick(new byte[] { 0, 0, 0 }, localEC);
			}
		}
	}
}
