/*
 * A Runnable that, when run, calls DeferredAction.runDeferred with the action given at
 * construction.
 */
package jclient;

class StaticInvoker implements Runnable {
	final DeferredAction owner;

	StaticInvoker(DeferredAction owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		DeferredAction.runDeferred(owner);
	}
}
