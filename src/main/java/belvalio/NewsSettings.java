package belvalio;

/** Settings of the news: whether the news feeds are on. */
public class NewsSettings {
	private boolean m_enabled = true;
	private transient NewsAgeColors m_ageColors = new NewsAgeColors();

	public boolean isEnabled() {
		return m_enabled;
	}

	public NewsAgeColors getAgeColors() {
		return m_ageColors;
	}
}
