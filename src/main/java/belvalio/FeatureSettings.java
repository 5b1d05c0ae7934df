package belvalio;

/** Saved choices of the optional panels: whether the panel toggle was left on. */
public class FeatureSettings {
	private boolean m_featureToggle;

	public void setFeatureToggle(boolean featureToggle) {
		m_featureToggle = featureToggle;
	}
}
