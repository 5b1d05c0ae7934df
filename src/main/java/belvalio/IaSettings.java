package belvalio;

/**
 * The saved choice of the Risk Navigator's menu check item.
 */
public class IaSettings {
	private boolean m_selected;

	public boolean isSelected() {
		return m_selected;
	}

	public void setSelected(boolean selected) {
		m_selected = selected;
	}
}
