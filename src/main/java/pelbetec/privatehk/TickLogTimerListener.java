/*
 * Timer handler for GenericTickListener: on its first firing it logs the generic tick value as it
 * stands then, unsubscribes the parent's listener and stops the timer, so it fires only once.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import generictick.TickFields;

import jutils.Log;

class TickLogTimerListener implements ActionListener {
	private final Timer timer;
	private final GenericTickListener parent;
	TickLogTimerListener(GenericTickListener it, Timer tmr) {
		timer = tmr;
		parent = it;
	}
	
	@Override
	public void actionPerformed( ActionEvent e) {
		Log.info( parent.client.getSymbol() + "(" + parent.client.getConid() + "): " + TickFields.GENERIC_TICK.getName()
				+ " generic tick (id=" + TickFields.GENERIC_TICK.getId() + ") = " + parent.client.getRecord().getGenericTick());
		parent.client.getSubscriptions().unsubscribe( parent.listener );
		timer.stop();
	}
}
