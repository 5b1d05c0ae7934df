package talrenex;

import java.util.ArrayList;

/** The columns shown in a trades (executions) table, in order. */
public class ExecTableColumnCollection extends ArrayList<String> {
	private static final long serialVersionUID = 1L;

	/** The kind of window the trades table is in */
	public enum WinType {
		/**
		 * The kind a manager starts with until it is told which window it serves.
		 */
		UNKNOWN,
		MAIN_WIN,
		OPTION_TRADER
	}
}
