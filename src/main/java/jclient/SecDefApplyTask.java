/*
 * Runnable that applies one security-definition response to the panel held by its owning
 * SecDefCallback.
 */
package jclient;

import jsecdef.SecDefResponse;

class SecDefApplyTask implements Runnable {
	final SecDefResponse definition;
	final SecDefCallback owner;
	
	SecDefApplyTask(SecDefCallback owner, SecDefResponse definition) {
		this.owner = owner;
		this.definition = definition;
	}
	
	public void run() { 
		SecDefPanel.applyDefinition( this.owner.panel, this.definition); 
	}
}
