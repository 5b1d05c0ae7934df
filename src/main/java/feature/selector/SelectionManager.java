package feature.selector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The features taken in and the keys of the active ones, both kept up to date by the manager's own
 * listeners from the feature events it dispatches.
 */
public class SelectionManager {
	private final Set featureSet = new HashSet();
	private final List activeKeys = new ArrayList();
	private final EventDispatcher dispatcher = new EventDispatcher();
	private final List pending = new ArrayList();
	/**
	 * Depth of nested beginUpdate calls; events wait in pending while it is above zero.
	 */
	private int updates;

	public SelectionManager() {
		// These listeners keep featureSet and activeKeys current from the dispatched events;
		// nothing else updates them.
		dispatcher.addListener( new FeatureAddRemoveListener(this) );
		dispatcher.addListener( new FeatureSetTracker(this) );
	}

	public void register(FeatureListener listener) {
		dispatcher.addListener(listener);
	}

	/** the listener hears the feature events of the item until the registration is unregistered */
	public SelectorRegistration register(SelectionItem item, FeatureListener listener) {
		SelectorRegistration registration = new SelectorRegistration(item, listener, dispatcher);
		dispatcher.addListener(registration);
		return registration;
	}

	/** the feature of the item is no longer active; the manager's listeners hear it, after the update in progress */
	public void reset(SelectionItem item) {
		// Reset and select differ only in the event's active flag and type, 1001 here and 1000 for
		// select.
		FeatureEvent event = new FeatureEvent(new Feature(item.getKey(), false), 1001);
		if (updates > 0)
			pending.add(event);
		else
			dispatcher.dispatch(event);
	}

	public void setSelected(SelectionItem item, boolean selected) {
		if (selected)
			select(item);
		else
			reset(item);
	}

	/** whether the feature of the item is active */
	public boolean isSelected(SelectionItem item) {
		// Matched by key, so separate items with one key share a state; inside an update it still
		// shows the state from before, as events wait in pending.
		return activeKeys.contains(item.getKey());
	}

	/** the feature of the item becomes active; the manager's listeners hear it, after the update in progress */
	public void select(SelectionItem item) {
		FeatureEvent event = new FeatureEvent(new Feature(item.getKey(), true), 1000);
		if (updates > 0)
			pending.add(event);
		else
			dispatcher.dispatch(event);
	}

	/** changes until the matching endUpdate reach the listeners together at its end */
	public void beginUpdate() {
		updates++;
	}

	public void endUpdate() {
		// An endUpdate at depth zero is ignored; only the outermost one dispatches.
		if (updates > 0 && --updates == 0) {
			// Copied and cleared before dispatch, so a listener that selects or resets during the
			// loop does not disturb it.
			List events = new ArrayList(pending);
			pending.clear();
			for (Object event : events)
				dispatcher.dispatch((FeatureEvent) event);
		}
	}

	/** the features taken in, a row each by its key */
	public javax.swing.table.TableModel getModel() {
		// Keys are copied now, so the model is a snapshot that ignores later changes; row order
		// follows the hash set.
		final List keys = new ArrayList();
		for (Object feature : featureSet)
			keys.add(((Feature) feature).getKey());
		return new javax.swing.table.AbstractTableModel() {
			public int getRowCount() {
				return keys.size();
			}

			public int getColumnCount() {
				return 1;
			}

			public Object getValueAt(int row, int column) {
				return keys.get(row);
			}
		};
	}

	/** the features' settings may be opened where they may be changed */
	static boolean canOpen(SelectionManager manager) {
		return !manager.isLocked();
	}

	public jclient.ClientContext getApp() {
		return jclient.ClientContext.getInstance();
	}

	/** a view-only session may not change which features are on */
	public boolean isLocked() {
		return jclient.ClientContext.getInstance().isViewOnly();
	}

	static Set getFeatureSet(SelectionManager manager) {
		return manager.featureSet;
	}

	static List getActiveKeys(SelectionManager manager) {
		return manager.activeKeys;
	}

	/** the feature taken in for the item, or null when none is */
	public Feature findFeature(SelectionItem item) {
		for (Object feature : featureSet)
			if (item.getKey().equals(((Feature) feature).getKey()))
				return (Feature) feature;
		return null;
	}
}
