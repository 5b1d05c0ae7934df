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
    public void execute(ClientContext arg0, Component arg1) {
		String str = null;
		Instrument2 localEC = SelectionHelper.getSelectedInstrument(arg1);
		// Only combos are checked; a null or non-combo selection just prints a message.
		if ((localEC != null) && (localEC.isCombo())) {
			ComboLegList localCollection = localEC.getComboLegs();
			for (int i = 0; i < localCollection.size(); i++) {
				ComboLeg localC = localCollection.getLeg(i);
				// The first non-option leg ends the whole check, so later legs are never examined.
				if (!localC.getLegType().isOption()) {
					getTarget().println("Non-option leg found");
					return;
				}
				String legTier = null;
				if (localC.getSecDef() != null) {
					SecDef localSecDef = localC.getSecDef();
					legTier = localSecDef.getSoftDollarTier();
				}
				// A leg with no security definition leaves legTier null and is treated the same as
				// a blank tier.
				if (Log.isBlank(legTier)) {
					getTarget().println("The leg does not support soft dollar");
					return;
				}
				// Each leg is compared only with the one before it; when two neighbours share a
				// tier, the later leg's tier is overwritten with "Fake".
				if (!Log.isBlank(str)) {
					if (Log.isEqual(legTier, str)) {
						localC.getSecDef().setSoftDollarTier("Fake");
						getTarget().println("Messed Up");
					}
				}
				str = legTier;
			}
		} else {
			getTarget().println("No combo selected");
		}
	}

}
