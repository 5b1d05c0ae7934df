package norveza.order;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ladder's cell actions by name, which the ladder's settings name; "LMT" places a limit order at
 * the clicked level.
 */
public final class CellActionRegistry {
	/**
	 * Concurrent map, so lookups from several ladders need no lock.
	 */
	private static final Map<String, ClickTraderCreateOrderCellAction> ACTIONS = new ConcurrentHashMap<String, ClickTraderCreateOrderCellAction>();

	static {
		ACTIONS.put("LMT", new ClickTraderCreateOrderCellAction());
	}

	private CellActionRegistry() {
	}

	/** the action of the name, or null where none is kept under it */
	public static ClickTraderCreateOrderCellAction find(String name) {
		// ConcurrentHashMap throws on a null key, so null is answered here.
		return name == null ? null : ACTIONS.get(name);
	}
}
