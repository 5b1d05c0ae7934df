package feature.rollover;

/**
 * Run on the event thread after each next-future lookup answers: once all have, the candidates
 * are rolled.
 */
class FutureChain implements Runnable {
	final RolloverManager manager;

	FutureChain( RolloverManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		RolloverManager.rolloverCandidatesOf( manager);
	}
}
