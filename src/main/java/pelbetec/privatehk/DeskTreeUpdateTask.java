package pelbetec.privatehk;

import jfix.FixMessage;

class DeskTreeUpdateTask implements Runnable {
	private final SimulationMgrClosure101 owner;
	DeskTreeUpdateTask(SimulationMgrClosure101 t) {
		owner = t;
	}
	@Override
	public void run() {
		
		SimulationMgrClosure101.clientContext().getSession().getSender().send( new FixMessage( SimulationMgrClosure101.queryFor( owner)));
		owner.getOutput().write("Desk Tree update sent!");
		SimulationMgrClosure101.incrementCounter( owner);
		
		// Stops once the count reaches 3. Resetting it to 1 means the next run stops after two
		// sends.
		if( SimulationMgrClosure101.counterOf( owner) < 3) return;
		SimulationMgrClosure101.snoozerOf( owner).stop();
		SimulationMgrClosure101.setSnoozer( owner, null);
		SimulationMgrClosure101.setCounter( owner, 1);
		owner.getOutput().write("Desk Tree updates stopped!");
	}
}
