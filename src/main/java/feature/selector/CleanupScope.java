package feature.selector;

import jutils.Destroyable;

/**
 * A scope that the menus and toolbars built for it hand their clean-ups to; they run when the scope
 * ends.
 */
public interface CleanupScope {
	/**
	 * What happens to a clean-up given after the scope ended is up to the implementation.
	 */
	void addCleanup(Destroyable cleanup);
}
