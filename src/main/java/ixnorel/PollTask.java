package ixnorel;

/**
 * Re-requests bars for its owner subscription. The duration is the whole seconds since the last
 * emitted bar, capped by a value read from the session settings, or 0 before any bar has arrived.
 */
class PollTask implements Runnable {
	
	final RealTimeBarSubscription owner;
	
	PollTask(RealTimeBarSubscription owner) {
		this.owner = owner;
	}

	public void run() {
		
		int delayInSec = 0; //can be 0 on first start.
		
		if (RealTimeBarSubscription.getLastTimestamp(owner) > 0) {
			
			delayInSec = (int)((jutils.DateTime.currentTimeMillis() - RealTimeBarSubscription.getLastTimestamp(owner)) / 1000);
				
			delayInSec = Math.min(delayInSec, (int)solleza.settings.SettingsUtil.getValue(
					5,
					RealTimeBarSubscription.getSessionOf(owner).getSettings()));
		}
		
		RealTimeBarSubscription.requestBarsFor(owner, delayInSec);
	}
}
