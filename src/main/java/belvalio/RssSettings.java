package belvalio;

/** Settings of the RSS news feeds: whether they are read and every how many minutes. */
public class RssSettings {
	private boolean m_enabled = true;
	private int m_refreshMinutes = 5;

	public boolean isEnabled() {
		return m_enabled;
	}

	/** At least one minute. */
	public int getRefreshMinutes() {
		// A stored zero or negative value reads as one minute.
		return Math.max(1, m_refreshMinutes);
	}
}
