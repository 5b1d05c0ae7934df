package talrenex;

/**
 * One execution of the session, with the order it filled.
 */
public interface ExecutionEntry {
	/**
	 * The order this execution filled: its contract and its value rule.
	 */
	OrderInfo order();
}
