/*
 * Reports hedge session events to the owning action's output: ready events with the session name,
 * errors with the name, or empty text when the session is null.
 */
package pelbetec.privatehk;

import feature.hedgesvc.HedgeError;
import feature.hedgesvc.HedgeListener;
import feature.hedgesvc.HedgeSession;

class HedgeStatusListener implements HedgeListener {
	private final PortfolioHedgeAction owner;
	HedgeStatusListener(PortfolioHedgeAction t0) {
		owner = t0;
	}
	@Override
	public void onReady( HedgeSession s) {
		owner.getOutput().write("Ready:" + s.getInfo().getName());
	}
	@Override
	public void onError( HedgeSession s, HedgeError err) {
		owner.getOutput().write("Error:" + ( s == null ?"" :s.getInfo().getName() ) + " Error:" + err);
	}
}
