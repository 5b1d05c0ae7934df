package trader.common.quote;

import javax.swing.JTable;

/**
 * The table of a quote panel: the quotes of the window's instruments. Its rows' top-of-book data
 * is subscribed at the priority the window gives.
 */
@SuppressWarnings("serial")
public class QuoteTable extends JTable {
	private int topDataPriority;

	/** Subscribes the rows' top data at the given priority from now on. */
	public void propagateTopDataPrio(int priority) {
		topDataPriority = priority;
	}

	public int getTopDataPriority() {
		return topDataPriority;
	}
}
