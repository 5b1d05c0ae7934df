package pelbetec.privatehk;

import jfix.FixMessage;

class DeskTreeUpdateTask implements Runnable {
	private final SimulationMgr$101 owner;
	DeskTreeUpdateTask(SimulationMgr$101 t) {
		owner = t;
	}
	@Override
	public void run() {
		
		SimulationMgr$101.getFixClient().getSession().getSender().send( new FixMessage( SimulationMgr$101.getDeskTree( owner)));
		owner.getOutput().write("Desk Tree update sent!");
		SimulationMgr$101.incrementUpdateCount( owner);
		
		// Stops once the count reaches 3. Resetting it to 1 means the next run stops after two
		// sends.
		if( SimulationMgr$101.getUpdateCount( owner) < 3) return;
		SimulationMgr$101.getUpdateTimer( owner).stop();
		SimulationMgr$101.setUpdateTimer( owner, null);
		SimulationMgr$101.setUpdateCount( owner, 1);
		owner.getOutput().write("Desk Tree updates stopped!");
	}
}
