package belvalio;

/** Settings of the main window frame: whether it runs hidden, with no title area shown. */
public class MainWindowConfig {
	/**
	 * False until set, so the frame is shown by default.
	 */
	private boolean m_hidden;

	public boolean isHidden() {
		return m_hidden;
	}

	public void setHidden(boolean hidden) {
		m_hidden = hidden;
	}
}
