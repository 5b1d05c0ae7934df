package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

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
		for (Object action : SimulationMgr.getActions(mgr)) {
			// Found by the start of its description; if more than one matches, the last one is
			// used.
			if (((PrivateHotkeyAction) action).getDescription().startsWith("Make ES FUT and IBM EFP")) {
				rollover = (PrivateHotkeyAction) action;
			}
		}
		Instrument2 future = new Instrument2(991001, "ES", "GLOBEX", "USD", "FUT", "");
		Instrument2 stock = new Instrument2(991002, "IBM", "SMART", "USD", "STK", "");
		Instrument2 efp = new Instrument2(991003, "IBM", "SMART", "USD", "BAG", "");
		// The combo's first leg is the IBM stock with ratio 1, and the ES future is the second leg
		// with ratio -1.
		efp.setLegs(new LegList("991002,1;991001,-1"));
		List<Instrument2> added = Arrays.asList(future, stock, efp);
		List<Instrument2> contracts = ClientContext.getInstance().instrumentRegistry().getContracts();
		// The registry's list is emptied and holds only the three test contracts during the run;
		// the finally block restores the others.
		List<Instrument2> others = new ArrayList<Instrument2>(contracts);
		contracts.clear();
		contracts.addAll(added);
		List<String> output = new ArrayList<String>();
		rollover.setTarget(output::add);
		try {
			rollover.perform(ClientContext.getInstance(), null);
			assertEquals(ExpiryUtil.nextExpiry(), future.getExpiry());
			// The stock moves because it is the first leg of the IBM combo, not on its own.
			assertEquals(ExpiryUtil.nextExpiry(), stock.getExpiry());
			// These three contracts must produce exactly two lines of output.
			assertEquals(2, output.size(), String.valueOf(output));
		} finally {
			contracts.removeAll(added);
			contracts.addAll(others);
		}
	}
}
