/*
 * Refreshes news subscriptions through the client context, then dispatches a PAID_NEWS event with
 * no arguments.
 */
package jfix;

import jclient.ClientContext;

class PaidNewsTask implements Runnable {
	
	public void run() {
		ClientContext.getInstance().getServices().getNewsSubscriptions().refresh();
		ClientContext.getInstance().getEventDispatcher().dispatch("PAID_NEWS",null,null);
	}
}
