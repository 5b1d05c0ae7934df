/*
 * Waits for an instrument's generic tick. On an update with a valid value it logs it, removes
 * itself and unsubscribes the given listener. Otherwise it removes itself and starts a 1500 ms
 * timer whose TickLogTimerListener logs the value then and unsubscribes.
 */
package pelbetec.privatehk;

import javax.swing.Timer;

import generictick.TickFields;

import jclient.ClientUbInterface;
import jclient.Instrument2;
import jclient.RecordEvent;
import jclient.TickListener;

import jutils.Log;

class GenericTickListener implements TickListener {
	final Instrument2 client;
	final ClientUbInterface listener;
	GenericTickListener(AccruedInterestTickAction t, Instrument2 c, ClientUbInterface clientOjInterface) {
		client = c;
		listener = clientOjInterface;
	}
	@Override
	public void onUpdate(RecordEvent zd) {
		double generic = client.getRecord().getGenericTick();
		// A switch on the constant 0 always enters case 0; the block only separates the valid
		// path, which returns, from the timer path.
		switch( 0) {
		case 0:
			if( Log.isValid( generic)) {
				Log.info( client.getSymbol() + "(" + client.getConid() + "): " + TickFields.GENERIC_TICK.getName()
						+ " generic tick (id=" + TickFields.GENERIC_TICK.getId() + ") = " + client.getRecord().getGenericTick());
				client.removeListener( this);
				client.getSubscriptions().unsubscribe( listener );
				return;
			}
			client.removeListener( this);
		}
		// value not valid yet: log it once more after a delay
		final Timer timer = new Timer( 1500, null);
		timer.addActionListener(new TickLogTimerListener( this, timer) );
		timer.start();
	}
	
}
