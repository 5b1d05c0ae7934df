package jfix;

class PaidNewsTask implements Runnable {
	
	/**
	 * Subscriptions are refreshed before PAID_NEWS is dispatched, so listeners see the refreshed
	 * state.
	 */
	public void run() {
		ExpiryGroup.getInstance().getServices().getNewsSubscriptions().refresh();
		ExpiryGroup.getInstance().getEventDispatcher().dispatch("PAID_NEWS",null,null);
	}
}
