/*
 * Each run sends one desk tree query as a FIX message, logs it and bumps the owner's counter; at 3
 * it stops and drops the snoozer and resets the counter.
 */
package pelbetec.privatehk;

import jfix.FixMessage;

class DeskTreeUpdateTask implements Runnable {
	private final DeskRouteGeneratorAction owner;
	DeskTreeUpdateTask(DeskRouteGeneratorAction t) {
		owner = t;
	}
	@Override
	public void run() {
		
		DeskRouteGeneratorAction.clientContext().getSession().getSender().send( new FixMessage( DeskRouteGeneratorAction.queryFor( owner)));
		owner.getOutput().write("Desk Tree update sent!");
		DeskRouteGeneratorAction.incrementCounter( owner);
		
		// Starting from 1, as the reset leaves it, the first run makes 2 and returns, and the
		// second makes 3 and stops.
		if( DeskRouteGeneratorAction.counterOf( owner) < 3) return;
		DeskRouteGeneratorAction.snoozerOf( owner).stop();
		DeskRouteGeneratorAction.setSnoozer( owner, null);
		DeskRouteGeneratorAction.setCounter( owner, 1);
		owner.getOutput().write("Desk Tree updates stopped!");
	}
}
