/*
 * Builds a FIX message whose tag 6542 carries the hotkey command text and passes it through the
 * client's normal message handling. It then prints the resulting WSH, MOODY, REUTFUND and IBIS
 * feature flags, so the effect of the command can be read off the console.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jfix.FixMessage;

class FeaturePermissionAction extends PrivateHotkeyAction {
	FeaturePermissionAction(SimulationMgr parent, String command) {
		super(command);
	}

	@Override
	public void execute(ClientContext cc, Component comp) {
        String cmd = "6542=" + getCommand();

        FixMessage msg = new FixMessage( cmd);
        client().handleMessage( msg);

        console().println( "");
        console().println( "WSH: " + client().allowedFeatures().isWshAllowed());
        console().println( "MOODY: " + client().allowedFeatures().isMoodyAllowed());
        console().println( "REUTFUND: " + client().allowedFeatures().isReutfundAllowed());
        console().println( "IBIS: " + client().allowedFeatures().isIbisAllowed());
	}
}
