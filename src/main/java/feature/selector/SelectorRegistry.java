package feature.selector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The action keys a menu offers to the hotkeys, by the menu's hotkey target. A registration lasts
 * until the selection scope it was made in is destroyed; refresh puts the target's keys first, as
 * the menu last opened.
 */
public class SelectorRegistry {
	private final Map<Object, List<String>> keys = new HashMap<Object, List<String>>();
	private final List<Object> order = new ArrayList<Object>();

	/**
	 * All methods share one lock, so keys and order always change together.
	 */
	public synchronized void register(final Object target, SelectionHolder holder, List<String> actionKeys) {
		// The keys are copied, so later changes to the caller's list are not seen.
		keys.put(target, new ArrayList<String>(actionKeys));
		// Registering a target again moves it to the front, never adding a second entry.
		order.remove(target);
		order.add(0, target);
		holder.onDestroy(new jutils.Destroyable() {
			public void destroy() {
				unregister(target);
			}
		});
	}

	public synchronized void refresh(Object target) {
		// A target not registered, or already unregistered, is ignored.
		if (order.remove(target)) {
			order.add(0, target);
		}
	}

	synchronized void unregister(Object target) {
		keys.remove(target);
		order.remove(target);
	}
}
