/*
 * Toggles the event's feature in the owner's feature set for every event, whatever its type: it
 * adds the feature if absent and removes it if present.
 */
package feature.selector;

class FeatureAddRemoveListener implements FeatureListener {
	final SelectionManager owner;

	FeatureAddRemoveListener(SelectionManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void featureChanged(FeatureEvent evt) {
		if ( ! SelectionManager.getFeatureSet(owner).contains(evt.getFeature()) )
			SelectionManager.getFeatureSet(owner).add( evt.getFeature() );
		else
			SelectionManager.getFeatureSet(owner).remove( evt.getFeature() );
	}
}
