/*
 * Deferred callback that, on execute, registers the captured FeatureListener with its owning
 * SelectionManager.
 */
package feature.selector;

class FeatureCallbackB implements FeatureCallback {
	final FeatureListener feature;
	final SelectionManager owner;

	FeatureCallbackB(SelectionManager owner, FeatureListener feature) {
		super();
		this.owner = owner;
		this.feature = feature;
	}

	@Override
	public void execute() {
		owner.register( feature );
	}
}
