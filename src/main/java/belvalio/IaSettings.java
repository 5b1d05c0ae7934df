package belvalio;

/**
 * The saved choice of the Risk Navigator's menu: its portfolios show under their display names.
 */
public class IaSettings {
	/**
	 * Unselected until it is set.
	 */
	private boolean m_selected;

	public boolean isSelected() {
		return m_selected;
	}

	public void setSelected(boolean selected) {
		m_selected = selected;
	}
}
