package feature.rollover;

/**
 * Run on the event thread after each next-future lookup answers: once all have, the candidates
 * are rolled.
 */
class CandidatesRollTask implements Runnable {
	final RolloverManager manager;

	CandidatesRollTask( RolloverManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		RolloverManager.rolloverCandidatesOf( manager);
	}
}
