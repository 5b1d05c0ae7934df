package belvalio;

/** Settings of the program itself, such as the warnings given on exit. */
public class SystemSettings {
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
}
