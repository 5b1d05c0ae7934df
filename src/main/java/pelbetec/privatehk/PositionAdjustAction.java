/*
 * Works on the selected row's instrument when its controller is active. It creates or updates an
 * adjustment that lowers the first side's count by one, or the second side's if the first does not
 * qualify, and then fires a record change.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;

final class PositionAdjustAction extends PrivateHotkeyAction {
	final SimulationMgr outer;

	PositionAdjustAction(SimulationMgr outer, String description) {
		super(description);
		this.outer = outer;
	}

	@Override
	public void perform(ClientContext context, Component parent) {
		Row r = context.getSelection().getSelectedRow();
		if (r == null) return;
		Instrument2 ec = r.getInstrument();
		if (ec == null) return;
		ec = r.getInstrument();
		if (!ec.getController().isActive())
			return;
		ec = r.getInstrument();
		jclient.record.SideCounts se = ec.getRecord().getSideCounts();
		// A side qualifies only with a count above 3, and the first side is tried first. For
		// example, counts 5 and 7 give a first count of 4 and leave the second side alone. A level
		// of -1.0 and a state of 0 are written along with the count.
		if (se.hasFirst() && se.getFirstCount() > 3) {
			if (ec.getAdjustment() == null) ec.setAdjustment(new feature.pm.Adjustment());
			ec.getAdjustment().setFirstSource(ec.getRecord().getFirstSource());
			ec.getAdjustment().setFirstCount(se.getFirstCount()-1);
			ec.getAdjustment().setFirstLevel(-1.0);
			ec.getAdjustment().setFirstState(0);
			ec.getRecord().fireChanged();
		} else if (se.hasSecond() && se.getSecondCount() > 3) {
			if (ec.getAdjustment() == null) ec.setAdjustment(new feature.pm.Adjustment());
			ec.getAdjustment().setSecondSource(ec.getRecord().getSecondSource());
			ec.getAdjustment().setSecondCount(se.getSecondCount()-1);
			ec.getAdjustment().setSecondLevel(-1.0);
			ec.getAdjustment().setSecondState(0);
			ec.getRecord().fireChanged();
		}
	}
}
