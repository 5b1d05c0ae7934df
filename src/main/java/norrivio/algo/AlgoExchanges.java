package norrivio.algo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.AlgoExchangesListener;
import jclient.Instrument2;

import jfix.Contract2;

/**
 * The exchanges an algorithm may route a contract's orders to: smart routing and the contract's own
 * and primary exchanges, where orders of its type can be worked by an algorithm; none otherwise.
 */
public class AlgoExchanges {
	public static final String SMART = "SMART";

	private final List<String> exchanges;

	public AlgoExchanges(List<String> exchanges) {
		// A copy is taken, so later changes to the caller's list do not show, and the list handed
		// out cannot be changed.
		this.exchanges = Collections.unmodifiableList(new ArrayList<>(exchanges));
	}

	/** works out the contract's algo exchanges and hands them to the listener */
	public static void request(Instrument2 contract, AlgoExchangesListener listener) {
		List<String> exchanges = new ArrayList<>();
		// A security type without algo support gives an empty list, and the listener is still
		// told.
		if (Contract2.parse(contract.getSecType()).supportsAlgo()) {
			// SMART always comes first.
			exchanges.add(SMART);
			add(exchanges, contract.getExchange());
			add(exchanges, contract.getPrimaryExchange());
		}
		// The listener is called at once, on the caller's thread.
		listener.onExchanges(new AlgoExchanges(exchanges));
	}

	private static void add(List<String> exchanges, String exchange) {
		// Null, empty and repeated exchanges are skipped, so a primary exchange equal to the
		// exchange appears once.
		if (exchange != null && !exchange.isEmpty() && !exchanges.contains(exchange)) {
			exchanges.add(exchange);
		}
	}

	public List<String> getExchanges() {
		return exchanges;
	}

	/** the exchanges separated by commas */
	@Override
	public String toString() {
		// An empty list gives an empty string.
		return String.join(",", exchanges);
	}
}
