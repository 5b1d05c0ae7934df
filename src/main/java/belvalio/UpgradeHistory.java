package belvalio;

/** What the user was told about upgrades: whether the prompt ran, and how often the notice showed. */
public class UpgradeHistory {
	private boolean m_prompted;
	private boolean m_upgraded;
	private int m_count;

	public boolean isPrompted() {
		return m_prompted;
	}

	public void setPrompted(boolean prompted) {
		m_prompted = prompted;
	}

	public boolean isUpgraded() {
		return m_upgraded;
	}

	public void setUpgraded(boolean upgraded) {
		m_upgraded = upgraded;
	}

	/** Number of times the upgrade notice was shown */
	public int getCount() {
		return m_count;
	}

	public void setCount(int count) {
		m_count = count;
	}
}
