/*
 * Changes the soft dollar tier of legs in the selected option combo: a leg whose tier matches the
 * previous leg's becomes "Fake". A non-option leg, or a leg without a tier, stops the pass and
 * leaves legs already changed as they are.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import jalrorio.ComboLeg;
import jalrorio.ComboLegList;

import pelbetec.selection.SelectionHelper;

import jsecdef.SecDef;

import jutils.Log;

class SoftDollarMixupAction extends PrivateHotkeyAction {
	final SimulationMgr parent;

	SoftDollarMixupAction(SimulationMgr parent, String description) {
		super(description);
		this.parent = parent;
	}

	@Override
    public void execute(ClientContext context, Component component) {
		String previousTier = null;
		Instrument2 instrument = SelectionHelper.getSelectedInstrument(component);
		if ((instrument != null) && (instrument.isCombo())) {
			ComboLegList legs = instrument.getComboLegs();
			for (int i = 0; i < legs.size(); i++) {
				ComboLeg leg = legs.getLeg(i);
				if (!leg.getLegType().isOption()) {
					getTarget().println("Non-option leg found");
					return;
				}
				String legTier = null;
				if (leg.getSecDef() != null) {
					SecDef secDef = leg.getSecDef();
					legTier = secDef.getSoftDollarTier();
				}
				if (Log.isBlank(legTier)) {
					getTarget().println("The leg does not support soft dollar");
					return;
				}
				if (!Log.isBlank(previousTier)) {
					if (Log.isEqual(legTier, previousTier)) {
						leg.getSecDef().setSoftDollarTier("Fake");
						getTarget().println("Messed Up");
					}
				}
				// previousTier keeps the tier read before any change, so tiers A, A, A make both
				// the second and third legs "Fake".
				previousTier = legTier;
			}
		} else {
			getTarget().println("No combo selected");
		}
	}

}
