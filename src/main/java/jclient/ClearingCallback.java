/*
 * Clearing listener that applies each registry update to its Instrument2 owner, then refreshes the
 * owner's view only when the registry reports a modification or clearing.
 */
package jclient;

import feature.clearing.AccountRegistry;
import feature.clearing.ClearingListener;

class ClearingCallback implements ClearingListener {
	
	final Instrument2 owner;
	
	ClearingCallback(Instrument2 owner) {
		this.owner = owner;
	}
	

	public void onClearingUpdate( AccountRegistry alias) {
		
		Instrument2.applyClearing( this.owner, alias);
		
		if ( alias.isModified() || alias.isCleared()) {
			this.owner.getView().refresh();
		}
	}
}
