/*
 * Runnable that shows the product-mode message on the main frame, then wakes one thread waiting on
 * the shared lock.
 */
package jclient;

import jutils.Log;

import trader.common.tag.DefaultLocationTag;

import obtator.jclient.context.IApplicationContext;

class ModeNotifier implements Runnable {
	
	final ClientContext context;
	final IApplicationContext.Mode mode;
	final Object lock;
	
	ModeNotifier( final ClientContext context, final IApplicationContext.Mode mode, final Object lock) {
		this.context = context;
		this.mode = mode;
		this.lock = lock;
	}
	
	public void run() {
		Log.showMessage( ClientContext.getMainFrame(), 
    				DefaultLocationTag.PRODUCT_MODE.format( new String[] {this.mode.product()}));

		// The notify comes after showMessage returns, so a thread waiting on this lock resumes
		// only after the message call has finished.
		synchronized( this.lock) { this.lock.notify(); }
	}
}
