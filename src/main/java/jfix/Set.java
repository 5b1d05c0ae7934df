package jfix;

import java.util.HashMap;
import java.util.Map;

/**
 * The spread definitions an exchange offers combos under, by the exchange's name.
 */
public class Set {
	/** the session's spread definitions, one set an exchange */
	public static class Table {
		private final Map<String, Set> sets = new HashMap<String, Set>();

		/** the exchange's set; an empty one is made for an exchange not yet known */
		public synchronized Set lookup( String exchange) {
			// Synchronized, so two threads asking for the same exchange get the same Set. Keys are
			// case-sensitive: "nyse" and "NYSE" get two sets.
			return sets.computeIfAbsent( exchange, Set::new);
		}
	}

	private final String exchange;

	public Set( String exchange) {
		this.exchange = exchange;
	}

	public String getExchange() {
		return exchange;
	}

	@Override
	public String toString() {
		return "spreads@" + exchange;
	}
}
