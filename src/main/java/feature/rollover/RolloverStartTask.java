/*
 * ThreadMonitor runs this two seconds after scheduleRollover; it starts the scheduled rollover on
 * the current ClientContext's rolloverManager.
 */
package feature.rollover;

class RolloverStartTask implements Runnable {
	@Override
	public void run() { RolloverManager.requestRolloverOf( RolloverManager.getSessionAccess().rolloverManager() ); }
}
