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

	public SelectionManager() {
		dispatcher.addListener( new FeatureAddRemoveListener(this) );
		dispatcher.addListener( new FeatureSetTracker(this) );
	}

	public void register(FeatureListener listener) {
		dispatcher.addListener(listener);
	}

	static Set getFeatureSet(SelectionManager manager) {
		return manager.featureSet;
	}

	static List getActiveKeys(SelectionManager manager) {
		return manager.activeKeys;
	}
}
