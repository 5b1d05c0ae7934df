/*
 * Deferred callback that registers its captured FeatureListener with the SelectionManager when
 * execute is called.
 */
package feature.selector;

class FeatureCallbackA implements FeatureCallback {
	final FeatureListener feature;
	final SelectionManager owner;

	FeatureCallbackA(SelectionManager owner, FeatureListener feature) {
		super();
		this.owner = owner;
		this.feature = feature;
	}

	@Override
	public void execute() {
		owner.register( feature );
	}
}
