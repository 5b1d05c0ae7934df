package pelbetec.privatehk;

/**
 * The id the next simulated news item gets; each item takes it and moves it on.
 */
final class NewsCounter {
	/**
	 * Not synchronized; each news item reads it and bumps it with counter++.
	 */
	static int counter = 1;

	private NewsCounter() {
	}
}
