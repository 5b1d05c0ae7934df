package belvalio;

/** Settings of the news: whether the news feeds are on. */
public class NewsSettings {
	private boolean m_enabled = true;
	/** Logs each news batch received */
	private boolean m_logging;
	/** Gives each contract its own symbol tag besides the policies' tags */
	private boolean m_symbolTagging = true;
	private transient NewsPolicyList m_policies = new NewsPolicyList();
	private transient NewsAgeColors m_ageColors = new NewsAgeColors();

	public boolean isEnabled() {
		return m_enabled;
	}

	public boolean isLogging() {
		return m_logging;
	}

	public boolean isSymbolTagging() {
		return m_symbolTagging;
	}

	public NewsPolicyList getPolicies() {
		return m_policies;
	}

	public NewsAgeColors getAgeColors() {
		return m_ageColors;
	}
}
