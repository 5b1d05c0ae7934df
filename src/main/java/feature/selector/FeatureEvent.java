package feature.selector;

/**
 * A change of a feature; type 1001 marks it available again, other types mark it taken away.
 */
public class FeatureEvent {
	private final Feature feature;
	private final int type;

	/**
	 * SelectionManager uses 1000 for select and 1001 for reset.
	 */
	public FeatureEvent(Feature feature, int type) {
		this.feature = feature;
		this.type = type;
	}

	public Feature getFeature() {
		return feature;
	}

	public int getType() {
		return type;
	}
}
