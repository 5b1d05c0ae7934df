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
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	OatsDefault localOatsDefault = getSession().getConfig().getFeatures()
		.getOatsConfig().getOatsDefault();
	localOatsDefault.setEnabled(false);
	localOatsDefault.setYesNoCode(YesNoCode.NO);
    }
}
