package obtator.trader.common;

import jutils.Destroyable;

/**
 * What undoes an attachment of listeners or handlers to a table when the table goes away.
 */
public interface RowArrayListenerCleaner extends Destroyable {

	/** nothing was attached, so nothing is undone */
	RowArrayListenerCleaner NONE = new RowArrayListenerCleaner() {
		// Empty, so callers can always call destroy instead of checking for null.
		public void destroy() {
		}
	};
}
