/*
 * Hotkey action that turns off the OATS default in the session's feature configuration and sets
 * its yes/no code to NO; it does not use the context or component.
 */
package pelbetec.privatehk;

import feature.oats.config.OatsDefault;
import feature.oats.enums.YesNoCode;

import java.awt.Component;

import jclient.ClientContext;

class OatsDefaultsAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    OatsDefaultsAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext context, Component component) {
	OatsDefault oatsDefault = getSession().getConfig().getFeatures()
		.getOatsConfig().getOatsDefault();
	oatsDefault.setEnabled(false);
	oatsDefault.setYesNoCode(YesNoCode.NO);
    }
}
