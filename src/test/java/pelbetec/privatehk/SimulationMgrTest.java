/*
 * Exercises two private hotkey features against the shared client context. The first is a
 * registered rollover simulation, picked out by its description prefix. The second is hedge
 * submission, whose placed order's account is read back from the order monitor. The rollover test
 * replaces the registry's contract list with three instruments and puts the old contents back in a
 * finally block, because that list is shared through the singleton context.
 */
package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.hedgesvc.HedgeError;
import feature.hedgesvc.HedgeListener;
import feature.hedgesvc.HedgeOrder;
import feature.hedgesvc.HedgeSession;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Instrument2;

import obtator.jutils.ExpiryUtil;

import scanner.LegList;

class SimulationMgrTest {

	/** The registered future rollover simulation moves ES futures and the first leg of IBM combos to this month's expiry. */
	@Test
	void rolloverSimulationMovesEsFutureAndIbmComboLeg() {
		SimulationMgr mgr = new SimulationMgr();
		mgr.registerSimulations();
		PrivateHotkeyAction rollover = null;
		// If several descriptions match, the last one wins; if none matches, rollover stays null
		// and setTarget fails.
		for (Object action : SimulationMgr.getActions(mgr)) {
			if (((PrivateHotkeyAction) action).getDescription().startsWith("Make ES FUT and IBM EFP")) {
				rollover = (PrivateHotkeyAction) action;
			}
		}
		Instrument2 future = new Instrument2(991001, "ES", "GLOBEX", "USD", "FUT", "");
		Instrument2 stock = new Instrument2(991002, "IBM", "SMART", "USD", "STK", "");
		Instrument2 efp = new Instrument2(991003, "IBM", "SMART", "USD", "BAG", "");
		// The leg string holds semicolon-separated pairs of a conid and a signed number: stock
		// 991002 with 1, future 991001 with -1.
		efp.setLegs(new LegList("991002,1;991001,-1"));
		List<Instrument2> added = Arrays.asList(future, stock, efp);
		List<Instrument2> contracts = ClientContext.getInstance().instrumentRegistry().getContracts();
		// The registry's own list is edited in place, so its contents are copied first to be
		// restored afterwards.
		List<Instrument2> others = new ArrayList<Instrument2>(contracts);
		contracts.clear();
		contracts.addAll(added);
		List<String> output = new ArrayList<String>();
		rollover.setTarget(output::add);
		try {
			rollover.perform(ClientContext.getInstance(), null);
			assertEquals(ExpiryUtil.nextExpiry(), future.getExpiry());
			assertEquals(ExpiryUtil.nextExpiry(), stock.getExpiry());
			assertEquals(2, output.size(), String.valueOf(output));
		} finally {
			contracts.removeAll(added);
			contracts.addAll(others);
		}
	}

	/** A hedge order is placed in the account of the position it offsets, not the session's default. */
	@Test
	void hedgeOrderIsPlacedInItsAccount() {
		ClientContext context = ClientContext.getInstance();
		Instrument2 ibm = new Instrument2(991004, "IBM", "SMART", "USD", "STK", "");
		List<String> accounts = new ArrayList<String>();
		context.getHedgeService().submit(new HedgeOrder[] { new HedgeOrder("DU991", ibm, 100, '2') }, new HedgeListener() {
			public void onReady(HedgeSession session) {
				// Scans the monitor for the order on this instrument, records its account and
				// removes the order from the shared monitor; the assertion after submit expects
				// this to have run already.
				for (Cell cell : context.getOrderMonitor().getCells()) {
					if (cell.getInstrument() == ibm) {
						accounts.add(cell.getAccountText());
						context.getOrderMonitor().remove(cell);
					}
				}
			}

			public void onError(HedgeSession session, HedgeError error) {
			}
		});
		assertEquals(Arrays.asList("DU991"), accounts);
	}
}
