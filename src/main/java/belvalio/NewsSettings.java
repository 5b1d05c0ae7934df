package belvalio;

/** Settings of the news: whether the news feeds are on. */
public class NewsSettings {
	private boolean m_enabled = true;

	public boolean isEnabled() {
		return m_enabled;
	}
}
