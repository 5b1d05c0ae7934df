package belvalio;

/** Saved choices of the optional panels: whether the panel toggle was left on. */
public class FeatureSettings {
	private boolean m_featureToggle;
	/**
	 * Final and made here, so getOatsConfig always returns the same instance.
	 */
	private final feature.oats.config.OatsConfig m_oatsConfig = new feature.oats.config.OatsConfig();

	public feature.oats.config.OatsConfig getOatsConfig() {
		return m_oatsConfig;
	}

	public void setFeatureToggle(boolean featureToggle) {
		m_featureToggle = featureToggle;
	}
}
