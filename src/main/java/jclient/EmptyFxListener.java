/*
 * FX listener tied to an order panel that ignores every update.
 */
package jclient;

import trader.order.fx.FxListener;

class EmptyFxListener implements FxListener {
	final FxOrderPanel owner;
	
	EmptyFxListener( FxOrderPanel owner) {
		this.owner = owner;
	}

	public void onFxUpdate() {}
}
