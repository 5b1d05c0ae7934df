/*
 * Record update listener that, on every update, schedules a ResubscribeTask on the Swing event
 * thread; that task reads this object's client and owner fields.
 */
package pelbetec.privatehk;

import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.RecordEvent;
import jclient.record.UpdateListener;

class ReconnectListener implements UpdateListener {
	final Instrument2 client;
	final DelayedRejectAction owner;
	ReconnectListener(DelayedRejectAction t0, Instrument2 c) {
		owner = t0;
		client = c;
	}
	@Override
	public void onUpdate( RecordEvent zbi) {
		SwingUtilities.invokeLater( new ResubscribeTask( this));
	}
}
