package belvalio;

/** Settings of the program itself, such as the warnings given on exit. */
public class SystemSettings {
	/**
	 * Both warnings are on for new settings.
	 */
	private boolean m_warnOnExit = true;
	private boolean m_warnOnPositions = true;

	public boolean isWarnOnExit() {
		return m_warnOnExit;
	}

	public void setWarnOnExit(boolean warn) {
		m_warnOnExit = warn;
	}

	public boolean isWarnOnPositions() {
		return m_warnOnPositions;
	}

	public void setWarnOnPositions(boolean warn) {
		m_warnOnPositions = warn;
	}

	/** the TCP port the API server listens on for client programs; the system property api.port sets it */
	private int m_apiPort = Integer.getInteger("api.port", 7400);
	/** addresses whose API clients connect without a prompt, comma separated */
	private String m_trustedIps = System.getProperty("api.trustedIps", "127.0.0.1");

	/** true when client programs may connect through the API port; the system property api.enabled sets it */
	private boolean m_apiEnabled = Boolean.getBoolean("api.enabled");

	public boolean isApiEnabled() {
		return m_apiEnabled;
	}

	public int getApiPort() {
		return m_apiPort;
	}

	public boolean isTrustedIp(String address) {
		for (String ip : m_trustedIps.split(",")) {
			if (ip.trim().equals(address)) {
				return true;
			}
		}
		return false;
	}
}
