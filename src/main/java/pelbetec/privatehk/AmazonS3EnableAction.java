package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jfix.FixMessage;

/**
 * Turns the Amazon S3 feature on for the session, as the server's feature permission update would.
 */
class AmazonS3EnableAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    AmazonS3EnableAction(SimulationMgr parent, String cmd) {
        super(cmd);
        this.parent = parent;
    }

    @Override
    public void execute(ClientContext context, Component comp) {
        // Builds a one-field FIX message for the feature update, then prints whether S3 is allowed
        // afterwards.
        context.allowedFeatures().update(new FixMessage("6542=S3"));
        getTarget().println("S3=" + context.allowedFeatures().isAllowed("S3"));
    }
}
