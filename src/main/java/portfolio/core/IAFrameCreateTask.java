/*
 * Opens the IA frame for one analysis through the frame loader's client, then sends IA_FRAME_READY
 * to the loader's message target; a missing client stops it after a warning, with no frame and no
 * message.
 */
package portfolio.core;

import jclient.ClientContext;

import jutils.Log;

import feature.messages.Messages;

import riskenv.ia.PortfolioAnalysisIf;

class IAFrameCreateTask implements Runnable {
  
  final PortfolioAnalysisIf analysis;
  final RiskNavLauncher owner;
  IAFrameCreateTask(RiskNavLauncher _owner, PortfolioAnalysisIf _analysis) {
    owner = _owner;
    analysis = _analysis;
  }
  
  public void run() {
    ClientContext client = IaFrameLoader.getClient(owner.frameLoader);
    if (client == null) {
      Log.warning("RiskNav loading is interrupted");
      return;
      }
    client.getFrameManager().getIaFrames().open(analysis);
    Log.info("IAFrame is created");
    Messages.IA_FRAME_READY.send(owner.frameLoader.getMessageTarget());
  }
}
