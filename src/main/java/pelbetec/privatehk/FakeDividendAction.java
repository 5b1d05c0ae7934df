/*
 * Works only in a simulation session. It adds a special dividend of 0.60, payable 30 days from
 * now, to the selected instrument's dividend schedule and then updates the schedule. Nothing
 * happens without a selection, a controller that accepts it, or a schedule.
 */
package pelbetec.privatehk;

import feature.dividends.DerivedSchedule;
import feature.dividends.DividendPayment;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.DateTime;
import jutils.Log;

import optionmodel.Expiry;

final class FakeDividendAction extends PrivateHotkeyAction {
	final SimulationMgr outer;

	FakeDividendAction(SimulationMgr outer, String description) {
		super(description);
		this.outer = outer;
	}
	@Override
	public void perform(ClientContext context, Component parent) {
		if (!context.getSession().isSimulation())
			return;
		Instrument2 r = context.getSelection().getSelectedInstrument();
		Instrument2 ec = r;
		// With no selected instrument the action only logs a warning and returns.
		if (ec == null) {
			Log.warning("select ec");
			return;
		}
		if (!ec.getController().accepts(r))
			return;
		DerivedSchedule schedule = getContext().getDividends().getSchedule(r);
		if (schedule != null) {
			DateTime dt = new DateTime();
			DividendPayment dp = new DividendPayment(0.60,
					new Expiry(dt.addDays(30)),
					null, null, null, true);
			schedule.addPayment(dp);
			schedule.update();
			Log.info("fake special dividend added");
		}
	}
}
