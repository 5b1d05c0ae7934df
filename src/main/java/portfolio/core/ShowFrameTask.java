/*
 * Runnable that puts the IA frame on screen. It quits when the controller has no client context,
 * and may reinitialize layout and content. It then selects and opens the risk navigator tool, sets
 * the frame to state 0, makes it visible and runs the launcher's onShown callback if one is set.
 */
package portfolio.core;

import feature.ad.AdToolDescriptor;
import feature.selector.SelectorTypes;

import jclient.ClientContext;

import jutils.Log;

class ShowFrameTask
  implements Runnable {
    final boolean resetLayout;
    final boolean selectRisk;
    final IaFrameLauncher owner;

    ShowFrameTask(IaFrameLauncher owner, boolean resetLayout, boolean selectRisk) {
        this.owner = owner;
        this.resetLayout = resetLayout;
        this.selectRisk = selectRisk;
    }

    public void run() {
        boolean legacy = IaMode.legacy;
        ClientContext cctx = IaController.clientContext(this.owner.controller);
        if (cctx == null) {
            return;
        }
        if (!legacy) {
            // Layout and content are reset only when both flags are true; either flag alone
            // changes nothing here.
            if (this.resetLayout && this.selectRisk) {
                this.owner.controller.initLayout();this.owner.controller.initContent();
            }
            cctx.selectorManager().select(SelectorTypes.RISK_NAVIGATOR);
            cctx.toolManager().adTools().open(AdToolDescriptor.RISK_NAVIGATOR);
            Log.info("IAFrame is set visible");
        }
        IaFrame frame = this.owner.controller.frame();
        frame.setState(0);
        frame.setVisible(true);
        // onShown is read when the task runs, so a callback set after the task was created still
        // runs.
        Runnable callback = this.owner.onShown;
        if (callback == null) {
            return;
        }
        callback.run();
    }
}
