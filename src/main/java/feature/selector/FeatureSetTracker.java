/*
 * Keeps the owner's list of active keys in step with feature events: type 1001 removes every copy
 * of the feature key, and any other type adds the key once if it is missing.
 */
package feature.selector;

class FeatureSetTracker implements FeatureListener {
	final SelectionManager owner;

	FeatureSetTracker(SelectionManager owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void featureChanged(FeatureEvent evt) {
		if ( evt.getType() == 1001 ) {
			// drop every occurrence of the key
			while ( SelectionManager.getActiveKeys(owner).remove(evt.getFeature().getKey()) );
			return;
		}
		
		if ( ! SelectionManager.getActiveKeys(owner).contains(evt.getFeature().getKey()) )
			SelectionManager.getActiveKeys(owner).add(evt.getFeature().getKey());
	}
}
