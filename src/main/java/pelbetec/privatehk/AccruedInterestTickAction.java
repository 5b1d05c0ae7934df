/*
 * Reports the fixed-income generic tick of the instrument selected in the main table, or starts
 * listening for it when no valid value is present yet. A selection that is missing or is not fixed
 * income only logs a message.
 */
package pelbetec.privatehk;

import java.awt.Component;

import generictick.TickFields;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

class AccruedInterestTickAction extends PrivateHotkeyAction {
	final SimulationMgr parent;

	AccruedInterestTickAction(SimulationMgr parent, String description) {
		super(description);
		this.parent = parent;
	}

	@Override
    public void execute( ClientContext twsContext, Component comp) {
		Instrument2 ec = twsContext.getMainTable().getSelectedInstrument();
		if (ec == null) {
			Log.info("EC must be selected");
			return;
		} else if (!ec.getKind().isFixedIncome()) {
			Log.info("EC's SecType must Fixed Income");
			return;
		}
		double tickDouble = ec.getMarketData().getGenericTickValue();

		// When Log.isValid accepts the cached value, it is logged with the tick's name and id, and
		// no listener or monitor is added.
		if (Log.isValid(tickDouble)) {
			Log.info(ec.getSymbol() + "(" + ec.getConid() + "): " + (TickFields.FIXED_INCOME_TICK).getName() + " generic tick (id=" + TickFields.FIXED_INCOME_TICK.getId() + ") = " + ec.getMarketData().getGenericTickValue());
			return;
		}

		// The same listener object is handed to the tick listener and to addMonitor.
		EmptyOjListener monitor = new EmptyOjListener(this);
		GenericTickListener tickListener = new GenericTickListener(this, ec, monitor);
		ec.getTickListeners().add(TickFields.FIXED_INCOME_TICK, tickListener);

		ec.addMonitor(monitor, 6);
	}

}
